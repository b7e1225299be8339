/*
 * Tests two class-loading tools against the compiled output folder. One test packs two compiled
 * classes into a jar, runs Test's main in a child JVM from the jar's folder and compares the lines
 * it prints. The other test checks which classes HowswapCL defines itself and which it leaves to
 * its parent. Both tests need target/classes to be built first.
 */
package com.telleria.common.annotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.telleria.data.WJYVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

	/**
	 * This path is made absolute because the child JVM runs in the temporary folder, where a
	 * relative path would point somewhere else.
	 */
	private static final String CLASSES = new File("target/classes").getAbsolutePath();

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainListsTheClassesOfTheJarAtItsRelativePath() throws Exception {
		File dir = tmp.getRoot();
		// Where backslash is not a path separator, this whole string, drive letter included,
		// becomes one file name inside the temporary folder.
		File jar = new File(dir, "E:\\devstudio\\sdk projects\\sdk.dev\\libs\\AdsMOGO_Android_SDK_1.6.4.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			for (String name : new String[] { "com/telleria/data/WJYVersion.class", "com/telleria/common/annotation/AdapterClass.class" }) {
				out.putNextEntry(new JarEntry(name));
				out.write(Files.readAllBytes(new File(CLASSES, name).toPath()));
				out.closeEntry();
			}
		}
		// Error output is merged into standard output, so a stack trace from the child shows up in
		// the compared lines.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", CLASSES,
				com.telleria.common.annotation.Test.class.getName()).directory(dir).redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so the child cannot stall on a full pipe.
		String output = new String(java.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, java.waitFor());
		// Class.toString puts "class " or "interface " before the name. The last line, 2, is the
		// count of classes listed. \R splits on any line break.
		assertEquals(Arrays.asList("class com.telleria.data.WJYVersion",
				"interface com.telleria.common.annotation.AdapterClass", "2"), Arrays.asList(output.trim().split("\\R")));
	}

	@Test
	public void howswapLoadsNamedClassesAfreshAndTheRestFromItsParent() throws Exception {
		String name = WJYVersion.class.getName();
		HowswapCL loader = new HowswapCL(CLASSES, new String[] { name });
		Class<?> fresh = loader.loadClass(name);
		assertSame(loader, fresh.getClassLoader());
		assertNotSame(WJYVersion.class, fresh);
		// The second call returns the same Class object, so the loader reuses the class it defined
		// rather than defining the name again.
		assertSame(fresh, loader.loadClass(name));
		// AdapterClass is not in the name list, so the parent's copy comes back, and it is the
		// same Class object this test sees.
		assertSame(AdapterClass.class, loader.loadClass(AdapterClass.class.getName()));
	}
}
