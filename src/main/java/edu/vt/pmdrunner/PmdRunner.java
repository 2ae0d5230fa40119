/*
 * Runs a PMD static analysis over a source directory and writes an XML report to the given file;
 * constructing a PmdRunner starts the run at once, and doProgram prints any exception instead of
 * passing it to the caller.
 */
package edu.vt.pmdrunner;

import java.io.IOException;
import java.util.Properties;

import net.sourceforge.pmd.PMD;
import net.sourceforge.pmd.PMDConfiguration;
import net.sourceforge.pmd.RulePriority;

public class PmdRunner {
	public PmdRunner(String tempDirectoryPath, String outpath) {
		doProgram(tempDirectoryPath, outpath);
	}

	public void doProgram(String tempDirectoryPath, String outpath) {
		try {
			runPMD(tempDirectoryPath, outpath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void runPMD(String directory, String outPath) {
		PMDConfiguration configuration = new PMDConfiguration();

		configuration.setInputPaths(directory);
		configuration.setReportFormat("xml");
		configuration.setRuleSets("all-java.xml");
		configuration.setReportFile(outPath);

		configuration.setInputFilePath(null);
		configuration.setIgnoreFilePath(null);
		configuration.setInputUri(null);
		configuration.setBenchmark(false);
		configuration.setDebug(false);
		// LOW is the lowest PMD priority, so rules of every priority level are reported.
		configuration.setMinimumPriority(RulePriority.LOW);
		configuration.setReportProperties(new Properties());
		configuration.setReportShortNames(false);
		configuration.setRuleSetFactoryCompatibilityEnabled(false);
		configuration.setShowSuppressedViolations(false);
		configuration.setSourceEncoding("UTF8");
		configuration.setStressTest(false);
		configuration.setSuppressMarker("NOPMD");
		configuration.setThreads(1);
		configuration.setFailOnViolation(true);
		configuration.setAnalysisCacheLocation(null);
		configuration.setIgnoreIncrementalAnalysis(false);

		try {
			// This path is relative to the working directory; if prepending it fails, the stack
			// trace is printed and the analysis still runs without it.
			configuration.prependClasspath("src/classes");
		} catch (IOException e) {
			e.printStackTrace();
		}

		PMD.runPmd(configuration);
	}
}
