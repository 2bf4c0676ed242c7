/*
 * Opens the main window on a real SWT Display and, from a timer callback, collects the texts of
 * the shell, groups, tabs and buttons. The callback also clicks Clear Input and closes the shell.
 * The test expects the E2Panel constructor to return after the close, then checks the collected
 * labels and that the input list fV is empty.
 */
package Visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Utilities.Commons;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.junit.Test;

/** Apre la finestra come Main, preme Clear Input e la chiude. */
public class E2PanelTest extends Commons {

	/**
	 * Walks the widget tree depth first, adding group titles and tab item texts to testi and every
	 * button to pulsanti. A Group or TabFolder is also a Composite, so its children are visited
	 * too.
	 */
	private static void raccogli(Control c, List<String> testi, List<Button> pulsanti) {
		if (c instanceof Group)
			testi.add(((Group) c).getText());
		if (c instanceof Button)
			pulsanti.add((Button) c);
		if (c instanceof TabFolder)
			for (TabItem t : ((TabFolder) c).getItems())
				testi.add(t.getText());
		if (c instanceof Composite)
			for (Control figlio : ((Composite) c).getChildren())
				raccogli(figlio, testi, pulsanti);
	}

	@Test
	public void laFinestraMostraInputEITabEClearInputSvuotaLaLista() {
		// One queued file makes the emptying by Clear Input visible.
		fV.addElement(new File("f1_101.txt"));
		final Display display = new Display();
		final List<String> testi = new ArrayList<String>();
		// The callback runs on the UI thread 500 ms after scheduling, once the window built by
		// E2Panel is open.
		display.timerExec(500, new Runnable() {
			public void run() {
				Shell shell = display.getShells()[0];
				testi.add(shell.getText());
				List<Button> pulsanti = new ArrayList<Button>();
				raccogli(shell, testi, pulsanti);
				for (Button b : pulsanti) {
					testi.add(b.getText());
					if (b.getText().equals("Clear Input"))
						b.notifyListeners(SWT.Selection, new Event());
				}
				shell.close();
			}
		});
		new E2Panel(display);
		display.dispose();
		// On failure the message lists every text collected, to show which label was missing.
		assertTrue(testi.toString(), testi.containsAll(List.of("Decisions Tools", "Input", "A1", "A2", "Browse Input",
				"RUN A1", "Browse FREF", "Browse N", "RUN A2")));
		assertEquals(0, fV.size());
	}
}
