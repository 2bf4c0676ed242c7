/*
 * Holds one judgement on a pair of text fragments and converts it to and from the separator-joined
 * line layout of the decision files. parseFile first consults checkRandomSort. It then reads a
 * file line by line, rebuilds each Decisione and files it in a table keyed by getKey. It records
 * each user's pairs in the static matrDecisions and drops a repeated pair unless it matches a
 * decision already stored. toString and stampaData write the fields back in the same order, while
 * dataMedia and aggiungiOrdinato support the summaries built from those tables.
 */
package VelmeFen;

import Utilities.Commons;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class Decisione extends Commons {

    /**
     * This string joins output fields and also serves as the StringTokenizer delimiter set.
     * StringTokenizer treats it as the single character '|', so any run of bars splits and an
     * empty field vanishes, shifting the fields after it.
     */
    public static final String SEPARATORE = "||";
    private GregorianCalendar initDate;
    private String idF1;
    private String nameF1;
    private String textF1;
    private int nwF1;
    private String idF2;
    private String nameF2;
    private String textF2;
    private int nwF2;
    private String similarity;
    private String probSimilarity;
    private String inclusion;
    private String probInclusion;
    private String decision;
    private GregorianCalendar decDate;

    /**
     * Puts the lexicographically smaller id first, so both orders of a pair give one key. With ids
     * 7 and 12 the result is 127 either way, because "12" sorts before "7" character by character.
     */
    public String getKey() {
            String key;
            if (idF1.compareTo(idF2) < 0) {
                    key = idF1 + idF2;
            } else {
                    key = idF2 + idF1;
            }
            return key;
    }

    public String getIdF1() {
            return idF1;
    }

    public String getNameF1() {
            return nameF1;
    }

    public String getTextF1() {
            return textF1;
    }

    public int getNwF1() {
            return nwF1;
    }

    public String getIdF2() {
            return idF2;
    }

    public String getNameF2() {
            return nameF2;
    }

    public String getTextF2() {
            return textF2;
    }

    public int getNwF2() {
            return nwF2;
    }

    public String getSimilarity() {
            return similarity;
    }

    public String getProbSimilarity() {
            return probSimilarity;
    }

    public String getInclusion() {
            return inclusion;
    }

    public String getProbInclusion() {
            return probInclusion;
    }

    public String getDecision() {
            return decision;
    }

    public GregorianCalendar getInitDate() {
            return initDate;
    }

    public GregorianCalendar getDecDate() {
            return decDate;
    }

    public void setSimilarity(String sim) {
            similarity = sim;
    }

    public void setProbSimilarity(String ps) {
            probSimilarity = ps;
    }

    public void setInclusion(String inc) {
            inclusion = inc;
    }

    public void setProbInclusion(String pi) {
            probInclusion = pi;
    }

    public void setF1(String id, String name, String text, int nw) {
            idF1 = id;
            nameF1 = name;
            textF1 = text;
            nwF1 = nw;
    }

    public void setF2(String id, String name, String text, int nw) {
            idF2 = id;
            nameF2 = name;
            textF2 = text;
            nwF2 = nw;
    }

    public void setInitDate(GregorianCalendar gc) {
            initDate = gc;
    }

    public void setDecDate(GregorianCalendar gc) {
            decDate = gc;
    }

    public void setDecision(String d) {
            decision = d;
    }

    /**
     * Writes the fields in the order parseFile reads them. Each date takes two tokens, because
     * stampaData puts SEPARATORE between the date and the time.
     */
    public String toString() {
            String res = stampaData(initDate);
            res += SEPARATORE + idF1;
            res += SEPARATORE + nameF1;
            res += SEPARATORE + textF1;
            res += SEPARATORE + nwF1;
            res += SEPARATORE + idF2;
            res += SEPARATORE + nameF2;
            res += SEPARATORE + textF2;
            res += SEPARATORE + nwF2;
            res += SEPARATORE + similarity;
            res += SEPARATORE + probSimilarity;
            res += SEPARATORE + inclusion;
            res += SEPARATORE + probInclusion;
            res += SEPARATORE + decision + SEPARATORE;
            res += stampaData(decDate);
            return res;
    }

    /**
     * Produces dd/MM/yyyy||HH:mm:ss with every part but the year padded to two digits; 1 is added
     * because Calendar months start at 0. MONTH 2, day 5 and time 9:07:03 print as
     * 05/03/…||09:07:03.
     */
    public String stampaData(GregorianCalendar c) {
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int second = c.get(Calendar.SECOND);
            String res = "" + (date < 10 ? "0" : "") + date + "/" + (month < 10 ? "0" : "")
                            + month + "/" + year + SEPARATORE + (hour < 10 ? "0" : "") + hour
                            + ":" + (minute < 10 ? "0" : "") + minute + ":"
                            + (second < 10 ? "0" : "") + second;
            return res;
    }

    /**
     * Returns false without reading anything when checkRandomSort rejects the file, and true
     * otherwise, even when the file could not be opened or some lines were malformed.
     */
    public static boolean parseFile(File file,
                    Hashtable<String, Vector<Decisione>> partizioni) {
            if (!checkRandomSort(file)) {
            		return false;
            }

            String riga = null;
            BufferedReader br = null;
            // The matricola is the text between the first underscore and the first dot of the file
            // name, so dec_123.txt gives 123. A name with no dot makes substring throw before any
            // line is read.
            String matricola = file.getName().substring(
                            file.getName().indexOf("_") + 1,
                            file.getName().indexOf("."));
            try {
            		System.out.println("Parsing file: " + file.getCanonicalPath());
            		br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            		// If opening fails, riga stays null, the loop is skipped and true is still
            		// returned.
            		riga = br.readLine();
            } catch (IOException e) {
            		System.err.println("Errore di accesso al file di input " + file);
            		e.printStackTrace();
            		System.err.println();
            }

            while (riga != null) {
            		// A line ending in ! continues on the next one. The next line is appended and
            		// the joined text goes through these checks again, so several continuations
            		// chain.
            		if (riga.trim().endsWith("!")) {
            			try {
            				riga += br.readLine();
            				continue;
            			} catch (IOException e) {
                            e.printStackTrace();
                            riga = null;
                            continue;
            			}
            		}
            		
            		// Only lines containing { are treated as decisions; all others are skipped.
            		if (!riga.contains("{")) {
            			try {
            				riga = br.readLine();
            				continue;
            			} catch (IOException e) {
            				e.printStackTrace();
            				riga = null;
            				continue;
            			}
            		}

            		if (riga.contains("! "))
            			riga = riga.replaceAll("! ", "");
            		if (riga.contains("ï»¿"))
            			riga = riga.replaceAll("ï»¿", "");
     
            		try {
            				StringTokenizer tok = new StringTokenizer(riga,
            						SEPARATORE);
            				if (tok.hasMoreTokens()) {
            					// salva le informazioni
            					Decisione d = new Decisione();

            					// Token positions assume dd/MM/yyyy and HH:mm:ss: day at 0-2,
            					// month at 3-5, and year or seconds from 6 on. month - 1 gives the
            					// zero-based Calendar month.
            					String data = tok.nextToken();
            					int date = Integer.parseInt(data.substring(0, 2));
            					int month = Integer.parseInt(data.substring(3, 5));
            					int year = Integer.parseInt(data.substring(6));
            					data = tok.nextToken();
            					int hour = Integer.parseInt(data.substring(0, 2));
            					int minute = Integer.parseInt(data.substring(3, 5));
            					int second = Integer.parseInt(data.substring(6));
            					d.setInitDate(new GregorianCalendar(year, month - 1, date,
            							hour, minute, second));

            					String idF1 = tok.nextToken();
            					String nameF1 = tok.nextToken();
            					String textF1 = tok.nextToken();
            					
            					// The stored count must still parse as an int, but it is replaced
            					// by the number of space-split pieces of the trimmed text. "il
            					// gatto  nero", with two spaces, counts 4, because split keeps the
            					// empty piece.
            					int nwF1 = Integer.parseInt(tok.nextToken());
            					String[] parole = textF1.trim().split(" ");
            						nwF1 = parole.length;

            					String idF2 = tok.nextToken();
            					String nameF2 = tok.nextToken();
            					String textF2 = tok.nextToken();
            					int nwF2 = Integer.parseInt(tok.nextToken());
            					parole = textF2.trim().split(" ");
            					nwF2 = parole.length;

            					d.setF1(idF1, nameF1, textF1, nwF1);
            					d.setF2(idF2, nameF2, textF2, nwF2);
            					d.setSimilarity(tok.nextToken());
            					d.setProbSimilarity(tok.nextToken());
            					d.setInclusion(tok.nextToken());
            					d.setProbInclusion(tok.nextToken());
            					d.setDecision(tok.nextToken());
            					data = tok.nextToken();
            					date = Integer.parseInt(data.substring(0, 2));
            					month = Integer.parseInt(data.substring(3, 5));
            					year = Integer.parseInt(data.substring(6));
            					data = tok.nextToken();
            					hour = Integer.parseInt(data.substring(0, 2));
            					minute = Integer.parseInt(data.substring(3, 5));
            					second = Integer.parseInt(data.substring(6));
            					d.setDecDate(new GregorianCalendar(year, month - 1, date,
            							hour, minute, second));

            					// classifica le decisioni in base a (F1,F2)
            					String key = d.getKey();
            					// matrDecisions maps each matricola to the pair keys it has
            					// already decided, across every file parsed since it was last
            					// reset.
            					Vector<String> coppie = matrDecisions.get(matricola);
            					if (coppie == null) { // è la prima coppia dell' utente
            						// aggiorna lista decisioni con la nuova
            						coppie = new Vector<String>();
            						coppie.addElement(key);
            						matrDecisions.put(matricola, coppie);
            						Vector<Decisione> decisioni = partizioni.get(key);
            						if (decisioni == null) {
            							decisioni = new Vector<Decisione>();
            							partizioni.put(key, decisioni);
            						}
            						decisioni.addElement(d);
            					} else { // ha già fatto la decisione
            						// Every entry under a key shares that key, so a repeat is kept
            						// only if some decision already in the partition, from any
            						// user, has exactly the same text, and then it is added once.
            						// Example: a user deciding pair 127 Coincide twice keeps both,
            						// but a later Unrelated is dropped unless another user's
            						// Unrelated is already there.
            						if (coppie.contains(key)) {
            							// If this table lacks a key that matrDecisions already
            							// holds, as after an earlier parse into a different table,
            							// dec is null and the exception is reported below as a
            							// format error.
            							Vector<Decisione> dec = partizioni.get(key);
            							for (int h = 0; h < dec.size(); h++) {
            								Decisione temp = dec.elementAt(h);
            								if (temp.getKey().compareTo(key) == 0
            										&& d.getDecision().compareTo(
            												temp.getDecision()) == 0) {
            									// add field
            									Vector<Decisione> decisioni = partizioni
            											.get(key);
            									if (decisioni == null) {
            										decisioni = new Vector<Decisione>();
            										partizioni.put(key, decisioni);
            							
            									}
            									decisioni.addElement(d);
            									break;
            								}
            							}
            						} else {
            							coppie.addElement(key);
            							// add field
            							Vector<Decisione> decisioni = partizioni.get(key);
            							if (decisioni == null) {
            								decisioni = new Vector<Decisione>();
            								partizioni.put(key, decisioni);
            							}
            							decisioni.addElement(d);
            						}
            					}
            				}
            		} catch (Exception e) {
            				// A missing token, bad number or short date drops only this line;
            				// parsing continues with the next one.
            				System.err.println("Errore nel formato della decisione: " + riga);
            				e.printStackTrace();
            				System.err.println();
            		}
     
            		try {
            				// A read error ends the loop, and the lines filed so far stay in
            				// partizioni.
            				riga = br.readLine();
            		} catch (IOException e) {
            				System.err.println("Errore di accesso al file di input " + file);  
            				e.printStackTrace();
            				System.err.println();
            				riga = null;
            		}
            }
            try {
            		if (br != null)
            			br.close();
            } catch (IOException e) {
            		e.printStackTrace();
            }
            
            return true;
    }

    /**
     * Reads at most ten decision lines, cleaned up as in parseFile. Returns true once any
     * similarity is at least the previous one, where the first is compared with 0. For
     * similarities 0.9 and 0.8 the first line already gives true, since 0.9 >= 0.
     */
    private static boolean checkRandomSort(File file) {
            double tempSim = 0;
            boolean check = false;
            try {
            	FileInputStream fis = new FileInputStream(file);
            	InputStreamReader isr = new InputStreamReader(fis);
            	BufferedReader br = new BufferedReader(isr);
            	String riga = br.readLine();
            	int count = 1;
            	while (riga != null && count <= 10) {
            		if (riga.trim().endsWith("!")) {
            			riga += br.readLine();
            			continue;
            		}
            		if (!riga.contains("{")) {
            			riga = br.readLine();
            			continue;
        			}
            		if (riga.contains("! "))
            			riga = riga.replaceAll("! ", "");
            		
            		if (riga.contains("ï»¿"))
            			riga = riga.replaceAll("ï»¿", "");
            		// Unlike StringTokenizer, split keeps empty fields, so index 10 is the
            		// eleventh field, which is similarity in parseFile's layout. The text after
            		// the first = is parsed, with a comma read as a decimal point.
            		String[] campi = riga.split("\\|\\|");
            		String simS = (campi[10].substring(campi[10]
                            					.indexOf("=") + 1)).replaceAll(",", ".");
            		// Number and index errors here are unchecked and leave this method, since only
            		// I/O exceptions are caught.
            		double sim = Double.parseDouble(simS);
            		if (sim >= tempSim)
            			check = true;
            		riga = br.readLine();
            		count++;
            		tempSim = sim;
            	}
            	br.close();
            	isr.close();
            	fis.close();
            } catch (FileNotFoundException e) {
            	// A missing file leaves check false, so parseFile skips it.
            	e.printStackTrace();
            } catch (IOException e) {
            	e.printStackTrace();
            }
            return check;
    }
    
   
    /**
     * Sort key used by aggiungiOrdinato, built from both timestamps in seconds: initDate orders,
     * decDate breaks the ties.
     */
    public long getTimePosition() {
            // Example: initDate 2 s and decDate 5 s after the epoch give 2*100000000 + 5 =
            // 200000005.
            return initDate.getTimeInMillis() / 1000 * 100000000
                            + decDate.getTimeInMillis() / 1000;
    }
    
    /**
     * Averages the epoch milliseconds and returns a new calendar in the default time zone, so
     * 13:20:02 and 13:40:02 give 13:30:02. An empty vector divides by zero and throws
     * ArithmeticException.
     */
    public static GregorianCalendar dataMedia(Vector<GregorianCalendar> v) {
            long sommaMillis = 0;
            long numDate = 0;
            Enumeration<GregorianCalendar> e = v.elements();
            while (e.hasMoreElements()) {
            	numDate++;
            	GregorianCalendar gc = e.nextElement();
            	sommaMillis += gc.getTimeInMillis();
            }
            GregorianCalendar dataMedia = new GregorianCalendar();
            dataMedia.setTimeInMillis(sommaMillis / numDate);
            return dataMedia;

    }
    /**
     * Aggiunge la decisione mantenendo il vettore ordinato in modo decrescente
     * in base alla posizione temporale della decisione.
     */
    public static void aggiungiOrdinato(Vector<Decisione> v, Decisione d) {
            if (v.size() == 0) { // è il primo
                    v.add(d);
            } else {
                    long timePos = d.getTimePosition();
                    int pos = 0;
                    // Stops at the first element whose position is not greater, so a new decision
                    // goes before equal ones. Inserting 20 into [30, 20, 10] yields [30, new 20,
                    // 20, 10].
                    while (pos < v.size() && timePos < v.get(pos).getTimePosition())
                            pos++;
                    v.insertElementAt(d, pos);
            }
    }
}
