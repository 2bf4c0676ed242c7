/*
 * Entry point that builds an SWTLoader for the jar, opens an E2Panel on a new Display, then
 * disposes the display and exits.
 */
package Visual;

import Utilities.SWTLoader;

import org.eclipse.swt.widgets.Display;

public class Main {

	public static void main(String[] args){    
		new SWTLoader("DecisionsToolsNWords.jar");
		final Display display = new Display();
        new E2Panel(display);
        // Runs only after the E2Panel constructor returns, so the display is released before the
        // exit call.
        display.dispose();
	System.out.println("\nseeUsoon");
	System.exit(0);
	}
}
