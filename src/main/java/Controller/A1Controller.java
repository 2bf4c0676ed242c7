/*
 * Lets a caller check that a path exists, record a file in the inherited MF or ME field, and run
 * A1, reporting an IOException as false.
 */
package Controller;

import VelmeFen.A1;

import Utilities.Commons;

import java.io.File;
import java.io.IOException;

public class A1Controller extends Commons {
	public A1Controller() {

	}
	public boolean checkFileExist(String file) {
		File f = new File(file);
		if(f.exists())
			return true;
		return false;
	}
	/**
	 * Any tipo other than MF or ME leaves both fields unchanged.
	 */
	public void loadFile(String file, String tipo) {
		File f = new File(file);
		if (tipo.compareTo("MF") == 0) {
			MF = f;
		}
		else if (tipo.compareTo("ME") == 0) {
			ME = f;
		}
	}
	public boolean runA1() {
		A1 a1 = new A1();
		try {
			a1.eseguiA1();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
