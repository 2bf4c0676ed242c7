package Utilities;

import java.io.File;

/**
 * Carica SWT per il sistema operativo e l'architettura in uso: se le sue classi non sono nel
 * class path, riavvia il programma con il jar SWT della piattaforma preso dalla cartella lib
 * accanto al jar del programma.
 */
public class SWTLoader {

	/*--------------------------------------------------------------------------------------------------
	 * 	Cerca jar nel class path e, accanto a lui, lib/org.eclipse.swt.<ws>.<os>.<arch>-*.jar.
	 * 	Il programma riavviato termina con il codice di uscita del riavvio.
	 * @param jar --> nome del jar del programma
	 -----------------------------------------------------------------------------------------------------*/ 
	public SWTLoader(String jar) {
		try {
			Class.forName("org.eclipse.swt.SWT");
			return;
		} catch (ClassNotFoundException e) {
			// SWT non è nel class path: lo si cerca accanto al jar
		}
		String os = System.getProperty("os.name").toLowerCase();
		String arch = System.getProperty("os.arch");
		String piattaforma = "org.eclipse.swt." + (os.startsWith("win") ? "win32.win32" : os.startsWith("mac") ? "cocoa.macosx" : "gtk.linux")
				+ "." + (arch.equals("amd64") ? "x86_64" : arch) + "-";
		for (String voce : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File programma = new File(voce).getAbsoluteFile();
			File[] lib = new File(programma.getParentFile(), "lib").listFiles();
			if (!programma.getName().equals(jar) || lib == null)
				continue;
			for (File swt : lib) {
				if (swt.getName().startsWith(piattaforma)) {
					String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
					try {
						System.exit(new ProcessBuilder(java, "-cp", programma + File.pathSeparator + swt, "Visual.Main")
								.inheritIO().start().waitFor());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
