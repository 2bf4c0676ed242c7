/*
 * Tests that A2 writes to N only the pairs present in the reference file, each with its label.
 */
package VelmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class A2Test extends Commons {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void creaFileNEtichettaSoloLeCoppieDelRiferimento() throws Exception {
		matrDecisions = new HashMap<String, Vector<String>>();
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();
		// The input has R1/R2 with "coincide" and R1/R3 with "Coincide".
		Decisione.parseFile(DecisioneTest.scrivi(tmp.getRoot(), "f1_1.txt", DecisioneTest.riga("R1", "R2", "coincide"),
				DecisioneTest.riga("R1", "R3", "Coincide")), partizioni);
		// The reference holds only the pair R1/R2.
		File fref = DecisioneTest.scrivi(tmp.getRoot(), "FREF_r.txt", DecisioneTest.riga("R1", "R2", "Coincide"));
		File n = new File(tmp.getRoot(), "N");
		A2.creaFileN(partizioni, fref.getPath(), n.getPath());
		List<String> righe = Files.readAllLines(n.toPath());
		assertEquals(1, righe.size());
		// R1/R3 is missing from the reference and yields no line, so the single line is for R1/R2,
		// labelled FN.
		assertTrue(righe.get(0).contains("{R2}") && righe.get(0).contains("||FN||"));
	}
}
