package com.telleria.common.annotation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads the named classes afresh from the .class files under a folder (a/b/C.class for a.b.C), so
 * a new loader sees their latest build; every other name goes to the parent loader.
 */
public class HowswapCL extends ClassLoader {

	private final String _dir;
	private final Set<String> _classNames;

	public HowswapCL(String dir, String[] classNames) {
		super(HowswapCL.class.getClassLoader());
		_dir = dir;
		_classNames = new HashSet<String>(Arrays.asList(classNames));
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!_classNames.contains(name)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> cls = findLoadedClass(name);
			if (cls == null) {
				cls = findClass(name);
			}
			if (resolve) {
				resolveClass(cls);
			}
			return cls;
		}
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		File file = new File(_dir, name.replace('.', File.separatorChar) + ".class");
		try {
			byte[] bytes = Files.readAllBytes(file.toPath());
			return defineClass(name, bytes, 0, bytes.length);
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}
}
