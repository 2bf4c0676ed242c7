/*
 * Tests the filter that drops input files whose content misses some of the IDs.
 */
package Utilities;

import static org.junit.Assert.assertEquals;

import VelmeFen.DecisioneTest;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommonsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void filterNomeContenutoTieneSoloIFileConTuttiGliIdDelRiferimento() throws Exception {
		Commons.fV.removeAllElements();
		File senzaR3 = DecisioneTest.scrivi(tmp.getRoot(), "f1_1.txt", DecisioneTest.riga("R1", "R2", "Coincide"));
		File senzaR2 = DecisioneTest.scrivi(tmp.getRoot(), "F1_2.txt", DecisioneTest.riga("R1", "R3", "Coincide"));
		File completo = DecisioneTest.scrivi(tmp.getRoot(), "F1_3.txt", DecisioneTest.riga("R1", "R3", "Coincide"),
				DecisioneTest.riga("R3", "R2", "Coincide"));
		Commons.addInputFile(senzaR3);
		Commons.addInputFile(senzaR2);
		File senzaMarcatore = DecisioneTest.scrivi(tmp.getRoot(), "log_4.txt", DecisioneTest.riga("R1", "R2", "Coincide"));
		// The file without the f1_ marker is added after the complete file, which fixes the
		// expected order below.
		Commons.addInputFile(completo);
		Commons.addInputFile(senzaMarcatore);
		Commons.filterNomeContenuto();
		// Both f1 files lacking R3 or R2 are dropped whatever the case of their prefix, while
		// log_4.txt is kept even though it lacks R3; survivors keep their insertion order.
		assertEquals(2, Commons.fV.size());
		assertEquals(completo, Commons.fV.get(0));
		assertEquals(senzaMarcatore, Commons.fV.get(1));
	}
}
