/*
 * Turns decision files into one summary per pair key. Every file in fV that passes Decisione's
 * ordering check is parsed into partitions keyed by getKey, and each partition is printed.
 * creaFileM then reduces each partition to a representative with averaged dates. A partition whose
 * decisions agree, or whose most frequent decision is strictly ahead of the next, goes to the MF
 * file, sorted by time position; a partition whose top two decision counts tie goes to the ME
 * file.
 */
package VelmeFen;

import Utilities.Commons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class A1 extends Commons {

    public A1() {
 
    }
    public void eseguiA1() throws IOException {
            // informazioni elemento riga
            Hashtable<String, Vector<Decisione>> partizioni = new Hashtable<String, Vector<Decisione>>();

            // Creazione Hashmap 
            // Reset before parsing. parseFile records here which pair keys each matricola has
            // already decided, so entries left from an earlier run would filter out decisions in
            // this one.
            matrDecisions = new HashMap<String, Vector<String>>();

            filterNomeContenuto();
            // fV is read only after filterNomeContenuto has run, so whatever that call leaves in
            // fV decides which files are parsed.
            File[] baseFiles = new File[fV.size()];
            for (int y = 0; y < fV.size(); y++) {
                    baseFiles[y] = fV.elementAt(y);
            }
            for (int i = 0; i < baseFiles.length; i++) {
                    // A false result means the file failed the similarity ordering check and added
                    // nothing to partizioni; the remaining files are still parsed.
                    boolean check = Decisione.parseFile(baseFiles[i], partizioni);
                    if (!check)
                            System.out.println(baseFiles[i].getAbsolutePath()
                                            + " NO RANDOM SORT");

            }
            stampaTutto(partizioni);  
            // MF and ME must be set beforehand, because getAbsolutePath on a null field throws.
            creaFileM(partizioni, MF.getAbsolutePath(), ME.getAbsolutePath());
    }

    /**
     * ME is filled while the partitions are walked. MF is written only afterwards, because its
     * entries must first be collected and sorted in MFv.
     */
    public void creaFileM(Hashtable<String, Vector<Decisione>> partizioni,
                    String fileMF, String fileME) throws IOException {
            // This local PrintStream shadows the inherited ME field for the rest of the method.
            PrintStream ME = new PrintStream(new FileOutputStream(new File(fileME)));
            Vector<Decisione> MFv = new Vector<Decisione>();

            Enumeration<Vector<Decisione>> e = partizioni.elements();
            while (e.hasMoreElements()) {
                    Vector<Decisione> v = e.nextElement();
                    Vector<GregorianCalendar> initDateV = new Vector<GregorianCalendar>();
                    Vector<GregorianCalendar> decDateV = new Vector<GregorianCalendar>();
                    Hashtable<String, Integer> valoriDiDecision = new Hashtable<String, Integer>();
                    Enumeration<Decisione> e2 = v.elements();
                    Decisione d = null;
                    while (e2.hasMoreElements()) {
                            d = e2.nextElement();
                            initDateV.addElement(d.getInitDate());
                            decDateV.addElement(d.getDecDate());

                            // Decisions are counted ignoring case, so Coincide and coincide fall
                            // into one bucket.
                            String campoDecision = d.getDecision().toLowerCase();
                            Integer q = valoriDiDecision.get(campoDecision);
                            if (q != null)
                                    valoriDiDecision
                                                    .put(campoDecision, q.intValue() + 1);
                            else
                                    valoriDiDecision.put(campoDecision, 1);

                    }

                    // The representative copies the fragments, similarity and inclusion of the
                    // last decision enumerated, and every decision in the partition shares its
                    // pair key. Its two dates are the means of all start and decision dates.
                    Decisione rappresentante = new Decisione();
                    rappresentante.setF1(d.getIdF1(), d.getNameF1(), d.getTextF1(), d
                                    .getNwF1());
                    rappresentante.setF2(d.getIdF2(), d.getNameF2(), d.getTextF2(), d
                                    .getNwF2());
                    rappresentante.setInclusion(d.getInclusion());
                    rappresentante.setProbInclusion(d.getProbInclusion());
                    rappresentante.setSimilarity(d.getSimilarity());
                    rappresentante.setProbSimilarity(d.getProbSimilarity());
                    rappresentante
                                    .setInitDate(Decisione.dataMedia(initDateV));
                    rappresentante.setDecDate(Decisione.dataMedia(decDateV));

                    // With one distinct decision, the last decision's original spelling is kept,
                    // whereas the mode branch below stores the lower-cased key.
                    if (valoriDiDecision.size() == 1) {
                            rappresentante.setDecision(d.getDecision());
                            Decisione.aggiungiOrdinato(MFv, rappresentante);
                    } else { // trovare la moda e scrivere in ME
                            // The comparison is strict, so among equal top counts the key the
                            // Hashtable enumerates first becomes moda1.
                            String moda1 = "";
                            int occorrenze1 = 0;
                            Enumeration<String> e3 = valoriDiDecision.keys();
                            while (e3.hasMoreElements()) {
                                    String key = e3.nextElement();
                                    int occorrenze = valoriDiDecision.get(key).intValue();
                                    if (occorrenze > occorrenze1) {
                                            occorrenze1 = occorrenze;
                                            moda1 = key;
                                    }
                            }
                            // Removing the mode lets the second scan find the runner-up count.
                            // Example: coincide=3, unrelated=1 gives 3 against 1, so coincide goes
                            // to MF; coincide=2, unrelated=2 gives 2 against 2, a tie.
                            valoriDiDecision.remove(moda1);
                            int occorrenze2 = 0;
                            e3 = valoriDiDecision.keys();
                            while (e3.hasMoreElements()) {
                                    String key2 = e3.nextElement();
                                    int occorrenze = valoriDiDecision.get(key2).intValue();
                                    if (occorrenze > occorrenze2) {
                                            occorrenze2 = occorrenze;
                                    }
                            }
                            if (occorrenze1 == occorrenze2) {
                                    
                                    // On a tie the decision field holds the tied count as text,
                                    // such as 2, and the line goes to ME at once, in partition
                                    // order rather than sorted.
                                    rappresentante.setDecision("" + occorrenze1);
                                    ME.println(rappresentante.toString());
                            } else {
                                    rappresentante.setDecision(moda1);
                                    Decisione.aggiungiOrdinato(MFv, rappresentante);
                            }

                    }
            }
            ME.close();
            System.out.println("Creato il file " + fileME);

            // aggiungiOrdinato keeps MFv in descending getTimePosition order, so MF lists the
            // largest time positions first.
            PrintStream MF = new PrintStream(new FileOutputStream(new File(fileMF)));
            for (int i = 0; i < MFv.size(); i++)
                    MF.println(MFv.get(i).toString());
            MF.close();
            System.out.println("Creato il file " + fileMF);
    }

    /**
     * Class numbers follow Hashtable enumeration order, not any order of the keys.
     */
    public void stampaTutto(Hashtable<String, Vector<Decisione>> partizioni) {

            int nClassi = 0;

            Enumeration<Vector<Decisione>> e = partizioni.elements();
            while (e.hasMoreElements()) {
                    nClassi++;
                    Vector<Decisione> v = e.nextElement();
                    Enumeration<Decisione> e2 = v.elements();
                    int nDecisioni = 0;
                    while (e2.hasMoreElements()) {
                            nDecisioni++;
                            Decisione d = e2.nextElement();
                            System.out.println(d.toString());
                    }
                    System.out.println("Decisioni della classe " + nClassi + ": " + nDecisioni);
            }
            System.out.println("Numero di classi: " + nClassi);

    }

    /**
     * Checks dataMedia by hand. Month 9 is the tenth month, since GregorianCalendar months start
     * at zero, and the two times are 20 minutes apart, so the printed mean should read 13:30:02.
     */
    public void testMediaDate() {
            int year = 2008;
            int month = 9;
            int date = 20;
            int hour = 13;
            int minute = 20;
            int second = 2;
            GregorianCalendar initDate = new GregorianCalendar(year, month, date,
                            hour, minute, second);
            GregorianCalendar finalDate = new GregorianCalendar(year, month, date,
                            hour, minute + 20, second);

            Vector<GregorianCalendar> v = new Vector<GregorianCalendar>();
            v.addElement(initDate);
            v.addElement(finalDate);
            Decisione d = new Decisione();
            GregorianCalendar dataMedia = Decisione.dataMedia(v);
            System.out.println("Init  = " + d.stampaData(initDate));
            System.out.println("Final = " + d.stampaData(finalDate));
            System.out.println("Media = " + d.stampaData(dataMedia));
    }
}
