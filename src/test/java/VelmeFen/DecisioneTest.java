/*
 * Tests how Decisione.parseFile reads decision logs into partitions keyed by the ID pair. Its
 * helpers riga and scrivi build well-formed records and write them to files, and the other test
 * classes reuse them. The shared matrDecisions map is reset before each test. One test covers
 * malformed, split and header lines. The other covers repeated and reversed pairs within one file
 * and across two files.
 */
package VelmeFen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DecisioneTest extends Commons {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Un record completo sulla coppia (id1, id2), come lo scrivono i log. */
	public static String riga(String id1, String id2, String decisione) {
		// Seventeen fields joined by "||": date, time, then ID, title, text and the number 2 for
		// each side, four similarity fields, the decision, and a closing date and time. Both dates
		// are 10/03/2010, so callers can swap them with String.replace.
		return "10/03/2010||09:15:00||{" + id1 + "}||Req " + id1 + "||testo " + id1 + "||2||{" + id2 + "}||Req " + id2
				+ "||testo " + id2 + "||2||sim=0,50||psim=0,5||inc=0,4||pinc=0,3||" + decisione + "||10/03/2010||09:16:30";
	}

	public static File scrivi(File cartella, String nome, String... righe) throws Exception {
		File f = new File(cartella, nome);
		// Lines are joined with "\n" and the file has no trailing newline.
		Files.write(f.toPath(), String.join("\n", righe).getBytes("UTF-8"));
		return f;
	}

	@Before
	public void azzera() {
		matrDecisions = new HashMap<String, Vector<String>>();
	}

	@Test
	public void parseFileSaltaIRecordMalformatiEUnisceLeRigheSpezzate() throws Exception {
		String buona = riga("R1", "R2", "Coincide");
		// A header with no record comes first, then the good record broken after its 40th
		// character with "! " at the end of the first half. Last comes an R1/R3 record whose fifth
		// field reads "due" instead of 2.
		File f = scrivi(tmp.getRoot(), "f1_7.txt", "intestazione senza record",
				buona.substring(0, 40) + "! ", buona.substring(40),
				riga("R1", "R3", "Coincide").replace("||2||{R3}", "||due||{R3}"));
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();
		assertTrue(Decisione.parseFile(f, partizioni));
		assertEquals(1, partizioni.size());
		// The header and the record with the non-numeric field are skipped, and the rejoined
		// halves give back exactly the unbroken record.
		assertEquals(buona, partizioni.get("{R1}{R2}").get(0).toString());
	}

	@Test
	public void parseFileTieneUnaSecondaDecisioneDellaMatricolaSoloSeUguale() throws Exception {
		// In f1_7 the pair R1/R2 appears three times, twice reversed as R2/R1. f1_8 repeats R1/R3
		// with a different decision.
		File f = scrivi(tmp.getRoot(), "f1_7.txt", riga("R1", "R2", "Coincide"), riga("R2", "R1", "Unrelated"),
				riga("R2", "R1", "Coincide"), riga("R1", "R3", "Unrelated"));
		File g = scrivi(tmp.getRoot(), "f1_8.txt", riga("R1", "R3", "Coincide"));
		Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();
		Decisione.parseFile(f, partizioni);
		Decisione.parseFile(g, partizioni);
		// The reversed pair shares the key "{R1}{R2}". The second record, "Unrelated", differs
		// from the first in the same file and is dropped, while the third, equal to the first, is
		// kept.
		assertEquals(2, partizioni.get("{R1}{R2}").size());
		assertEquals("Coincide", partizioni.get("{R1}{R2}").get(1).getDecision());
		// Records from different files are both kept even when they disagree, one from f1_7 and
		// one from f1_8.
		assertEquals(2, partizioni.get("{R1}{R3}").size());
	}
}
