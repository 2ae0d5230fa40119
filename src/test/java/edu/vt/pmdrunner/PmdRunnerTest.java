/*
 * Tests that constructing PmdRunner with a source folder and a report path writes an XML report
 * naming each checked file and the rules each breaks, and that a null folder leaves no report.
 */
package edu.vt.pmdrunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PmdRunnerTest {
	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so one test's report.xml
	 * cannot satisfy another.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Both files are checked against rules of more than one category.
	 */
	@Test
	public void reportsViolationsOfEveryFile() throws Exception {
		File dir = temp.newFolder("src");
		write(new File(dir, "Catcher.java"), "class Catcher { void f() { try { f(); } catch (Exception e) { } } }");
		write(new File(dir, "Equals.java"), "class Equals { boolean f(String a, String b) { return a == b; } }");
		File report = new File(temp.getRoot(), "report.xml");

		// The constructor alone runs the check and writes the report; nothing else is called
		// before reading it.
		new PmdRunner(dir.getPath(), report.getPath());

		String xml = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("Catcher.java"));
		assertTrue(xml.contains("Equals.java"));
		// The empty catch in Catcher gives EmptyCatchBlock, and NoPackage follows because neither
		// class declares a package.
		assertTrue(xml.contains("rule=\"EmptyCatchBlock\""));
		assertTrue(xml.contains("rule=\"NoPackage\""));
	}

	/**
	 * A failed run is swallowed and leaves no report.
	 */
	@Test
	public void nullFolderIsSwallowed() {
		File report = new File(temp.getRoot(), "report.xml");

		// The test passes only if the constructor returns without throwing.
		new PmdRunner(null, report.getPath());

		assertFalse(report.exists());
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
