/*
 * Lets a caller check that a path exists, record a file in the inherited N or FREF field, and run
 * A2, reporting an IOException as false.
 */
package Controller;

import VelmeFen.A2;

import Utilities.Commons;

import java.io.File;
import java.io.IOException;

public class A2Controller extends Commons {
	public A2Controller() {

	}
	public boolean checkFileExist(String file) {
		File f = new File(file);
		if(f.exists())
			return true;
		return false;
	}
	/**
	 * Any tipo other than N or FREF leaves both fields unchanged.
	 */
	public void loadFile(String file, String tipo) {
		File f = new File(file);
		if (tipo.compareTo("N") == 0) {
			N = f;
		}
		else if (tipo.compareTo("FREF") == 0) {
			FREF = f;
		}
	}
	public boolean runA2() {
		A2 a2 = new A2();
		try {
			a2.eseguiA2();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
