/*
 * Tests the A2 run on three example input files against the reference FREF_rif.txt in the working
 * directory. Each line written to N is reduced to its pair of IDs plus its label and compared as a
 * sorted list.
 */
package Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Lavora nella cartella esempio, come il pulsante RUN A2 avviato da lì. */
public class A2ControllerTest extends Commons {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runA2EtichettaLeDecisioniControFREF() throws Exception {
		fV.removeAllElements();
		for (String f : new String[] { "f1_101.txt", "f1_102.txt", "f1_103.txt" })
			addInputFile(new File(f));
		File n = new File(tmp.getRoot(), "N.txt");
		A2C.loadFile("FREF_rif.txt", "FREF");
		A2C.loadFile(n.getPath(), "N");
		assertTrue(A2C.runA2());
		List<String> righe = Files.readAllLines(n.toPath());
		List<String> etichette = new ArrayList<String>();
		for (String r : righe) {
			// Splitting on a literal "||" puts the two IDs in fields 2 and 6 and the label in
			// field 14, the slot that holds the decision in an input record.
			String[] campi = r.split("\\|\\|");
			etichette.add(campi[2] + campi[6] + campi[14]);
		}
		// Sorting makes the check independent of the order in which A2 writes the lines.
		Collections.sort(etichette);
		assertEquals(Arrays.asList("{R1}{R2}VP", "{R1}{R2}VP", "{R1}{R2}VP", "{R1}{R3}FP", "{R1}{R3}FP", "{R1}{R3}VN",
				"{R2}{R3}FN", "{R2}{R3}VP"), etichette);
	}
}
