/*
 * Standalone command-line scan of a jar at a fixed local path. It enumerates every entry, loads
 * each class file through a URLClassLoader, prints it, and collects the class, its declared
 * annotations and an empty per-class map. It then prints how many classes were found. The jar file
 * and the loader are both closed in the finally block.
 */
package com.telleria.common.annotation;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Test{
	
	/**
	 * Returns URLClassLoader's protected addURL made accessible, so a caller can add URLs to an
	 * existing loader. Any reflection failure is rethrown wrapped in a RuntimeException.
	 */
	public static Method initAddMethod() {
		try {
			Method add = URLClassLoader.class.getDeclaredMethod("addURL",
					new Class[] {URL.class });
			add.setAccessible(true);
			return add;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) {
		test1();
	}

	private static void test1() {
		Set<Class> classesSet = new LinkedHashSet<Class>();
		Map<Class, Annotation[]> annotationMap = new HashMap<Class, Annotation[]>();
		Map<Class, Map<String, Object>> cacheMap = new HashMap<Class, Map<String,Object>>();
		JarFile jarFile = null;
		URLClassLoader cl = null;
		try {
			String jarPath = "E:\\devstudio\\sdk projects\\sdk.dev\\libs\\AdsMOGO_Android_SDK_1.6.4.jar";
			jarFile = new JarFile(new File(jarPath));
			URL url = new URL("file:"+jarPath); 
			cl = new URLClassLoader(new URL[]{url});
			for (Enumeration<JarEntry> entry = jarFile.entries(); entry.hasMoreElements();) {
				JarEntry jarEntry = entry.nextElement();
				String name = jarEntry.getName();
				if (name != null && name.endsWith(".class")) {
					// Turns a jar entry path into a binary class name. For example, "a/b/C.class"
					// (11 chars) becomes "a.b.C.class", and substring(0, 5) yields "a.b.C". This
					// works because replace keeps the length unchanged.
					String classStr = name.replace("/", ".").substring(0, name.length() - 6);
					Class<?> myclass = cl.loadClass(classStr);
					System.out.println(myclass);
					// Prints a marker line only when the class's toString matches one fixed name.
					if(myclass.toString().equalsIgnoreCase("class com.droidapp.bbb.adp.a2.d")){
						System.out.println("----");
					}
					classesSet.add(myclass);
					annotationMap.put(myclass, myclass.getDeclaredAnnotations());
					cacheMap.put(myclass, new HashMap<String, Object>());
				}
			}
			System.out.println(classesSet.size());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (jarFile != null)
					jarFile.close();
				if (cl != null)
					cl.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
