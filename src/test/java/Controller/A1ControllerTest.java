/*
 * Tests the A1 run end to end from the example folder, with the MF and ME outputs redirected to a
 * temporary folder. Input files are registered in the static list fV inherited from Commons, so it
 * is emptied before each test. One test checks the lines written to MF and ME and the class counts
 * printed on standard output. The other checks that runA1 reports false for a single input file.
 */
package Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;
import VelmeFen.DecisioneTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Lavora nella cartella esempio, come il pulsante RUN A1 avviato da lì. */
public class A1ControllerTest extends Commons {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void svuota() {
		// fV is static and outlives each test, so without this files from an earlier test would
		// still be queued.
		fV.removeAllElements();
	}

	@Test
	public void runA1ScriveMFeME() throws Exception {
		for (String f : new String[] { "f1_101.txt", "f1_102.txt", "f1_103.txt", "f1_104.txt" })
			assertTrue(addInputFile(new File(f)));
		// Registering the same file a second time returns false and leaves the list unchanged.
		assertFalse(addInputFile(new File("f1_101.txt")));
		File mf = new File(tmp.getRoot(), "MF.txt"), me = new File(tmp.getRoot(), "ME.txt");
		A1C.loadFile(mf.getPath(), "MF");
		A1C.loadFile(me.getPath(), "ME");
		PrintStream console = System.out;
		ByteArrayOutputStream stampa = new ByteArrayOutputStream();
		// Standard output is captured to read the per-class counts that runA1 prints; the finally
		// block restores the console even when runA1 throws.
		System.setOut(new PrintStream(stampa, true));
		try {
			assertTrue(A1C.runA1());
		} finally {
			System.setOut(console);
		}
		// Four files went in and three remain after the run.
		assertEquals(3, fV.size());
		List<String> righeMF = Files.readAllLines(mf.toPath());
		assertEquals(2, righeMF.size());
		// Both spellings of the decision survive as written, lower case in the first MF line and
		// capitalised in the second.
		assertTrue(righeMF.get(0).startsWith("12/03/2010||12:01:20||{R1}") && righeMF.get(0).contains("{R3}") && righeMF.get(0).contains("||coincide||"));
		assertTrue(righeMF.get(1).contains("{R2}") && righeMF.get(1).contains("||Coincide||"));
		List<String> righeME = Files.readAllLines(me.toPath());
		assertEquals(1, righeME.size());
		assertTrue(righeME.get(0).contains("{R2}") && righeME.get(0).contains("{R3}") && righeME.get(0).contains("||1||"));
		assertTrue(stampa.toString().contains("Decisioni della classe 3: 3"));
		assertTrue(stampa.toString().contains("Numero di classi: 3"));
	}

	@Test
	public void runA1SenzaFileDiRiferimentoRestituisceFalse() throws Exception {
		addInputFile(DecisioneTest.scrivi(tmp.getRoot(), "f2_9.txt", DecisioneTest.riga("R1", "R2", "Coincide")));
		A1C.loadFile(new File(tmp.getRoot(), "MF.txt").getPath(), "MF");
		A1C.loadFile(new File(tmp.getRoot(), "ME.txt").getPath(), "ME");
		// A single input named f2_9.txt is not enough for the run, and runA1 returns false.
		assertFalse(A1C.runA1());
	}
}
