/*
 * Builds and runs an SWT window for picking files and starting two runs, A1 and A2, which are
 * carried out by Commons.A1C and Commons.A2C. A shared input list sits above the tabs and is read
 * by both run buttons through Commons.fV. The A1 tab picks two output files, MF and ME, and the A2
 * tab picks a FREF file and an N output file. Each path lives both in a text field and in a static
 * Commons field; editing the field clears that Commons field, so the verifica methods called by
 * the run buttons recheck and load the path before running. Existing output files need a yes
 * before they are overwritten, and MF and ME are checked against each other.
 */
package Visual;

import Utilities.Commons;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

/**
 * Extends Commons, but the handlers below reach shared state through static Commons members (fV,
 * MF, ME, FREF, N, A1C, A2C, fileSep).
 */
public class E2Panel extends Commons{
	private Shell sShell = null;
	private Display display;
	private Composite composite = null;
	private TabFolder tabFolder = null;
	private Group A1group = null;
	private Group A2group = null;

	private Group Inputgroup = null;
	private Label label = null;
	private Button InputButton = null;
	private Button ClearInputButton = null;
	private Text InputTextArea = null;
	/**
	 * Never shown on screen; its text is the starting folder handed to the multi-file dialog, and
	 * it is emptied after each accepted pick.
	 */
	private Text InputText = null;
	
	private Group OutputGroup = null;
	private Label label1 = null;
	private Label labelMF = null;
	private Label labelME = null;
	/**
	 * Holds the MF output path as typed or picked; its modify listener ties it to Commons.MF.
	 */
	private Text MFtext = null;
	private Text MEtext = null;
	private Button BrowseMFbutton = null;
	private Button BrowseMEbutton = null;
	private Group group = null;
	private Button A1button = null;
	private Group groupFileInput = null;
	private Group Inputgroup1 = null;
	private Label label2 = null;
	private Text FREFtext = null;
	private Button FREFbutton = null;
	private Group Outputgroup1 = null;
	private Text Ntext = null;
	private Button Nbutton = null;
	private Label label3 = null;
	private Group group1 = null;
	private Button RUNA2button = null;

	/**
	 * Builds the whole widget tree, sizes the shell to its preferred size with pack and opens it,
	 * then runs the event loop on the given display. The constructor returns only once the shell
	 * is disposed, so the caller is blocked while the window is up.
	 */
	public E2Panel(Display display){
		this.display=display;
		createSShell();
		sShell.pack();
		sShell.open();

		// Dispatches pending events and sleeps when none are queued, so the thread does not spin
		// while idle.
		while (!sShell.isDisposed()) {
			if (!display.readAndDispatch()){
				display.sleep();
			}
		}
	}

	/**
	 * The shell gets a GridLayout so the single composite below it can fill the window through its
	 * FILL and grab layout data.
	 */
	private void createSShell() {
		sShell = new Shell();
		sShell.setText("Decisions Tools");
		createComposite();
		sShell.setSize(new org.eclipse.swt.graphics.Point(587, 574));
		sShell.setLayout(new GridLayout());
	}

	private void createComposite() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		composite = new Composite(sShell, SWT.NONE);
		composite.setLayout(new GridLayout());
		// A GridLayout places children in creation order, so the input group is made first to sit
		// above the tab folder.
		createGroupFileInput();
		createTabFolder();
		composite.setLayoutData(gridData);
	}

	private void createTabFolder() {
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		// The folder grabs spare space in both directions, so enlarging the window grows the tabs
		// and not the input group.
		tabFolder = new TabFolder(composite, SWT.NONE);
		tabFolder.setLayoutData(gridData1);
		// Both tab bodies are created as children of tabFolder before the TabItems below attach
		// them with setControl.
		createA1group();	
		createA2group();
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText("A1");
		tabItem.setControl(A1group);
		TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);
		tabItem1.setText("A2");
		tabItem1.setControl(A2group);	
	}

	/**
	 * This method initializes A1group	
	 *
	 */
	private void createA1group() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		A1group = new Group(tabFolder, SWT.NONE);
		A1group.setLayout(gridLayout);
		// The output group is created before the run group, so it appears above it in the
		// single-column layout.
		createOutputGroup();
		createGroup();
	}
	/**
	 * This method initializes A2group	
	 *
	 */
	private void createA2group() {
		A2group = new Group(tabFolder, SWT.NONE);
		A2group.setLayout(new GridLayout());
		// The input, output and run groups stack top to bottom in this order.
		createInputgroup1();
		createOutputgroup1();
		createGroup1();
	}
	/**
	 * This method initializes Inputgroup	
	 *
	 */
	private void createInputgroup() {
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = false;
		gridData3.verticalAlignment = GridData.FILL;
		
		GridData gridData5 = new GridData();
		gridData5.horizontalAlignment = GridData.BEGINNING;
		gridData5.verticalAlignment = GridData.CENTER;
		GridData gridData4 = new GridData();
		// The text area spans all three columns and 17 rows. The three controls made after it
		// therefore fill the row below, one per column: Browse Input, the hidden text and Clear
		// Input.
		gridData4.horizontalSpan = 3;
		gridData4.verticalAlignment = GridData.FILL;
		gridData4.grabExcessHorizontalSpace = true;
		gridData4.verticalSpan = 17;
		gridData4.grabExcessVerticalSpace = false;
		gridData4.horizontalAlignment = GridData.FILL;
		GridData gridData2 = new GridData();
		gridData2.horizontalSpan = 3;
		GridLayout gridLayout1 = new GridLayout();
		gridLayout1.numColumns = 3;
		Inputgroup = new Group(groupFileInput, SWT.NONE);
		Inputgroup.setText("Input");
		Inputgroup.setLayoutData(gridData3);
		Inputgroup.setLayout(gridLayout1);
		label = new Label(Inputgroup, SWT.NONE);
		label.setText("Selezionare File in Input");
		label.setLayoutData(gridData2);
		label.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		// Read-only, so the listed paths change only through Browse Input and Clear Input.
		InputTextArea = new Text(Inputgroup, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		InputTextArea.setEditable(false);
		InputTextArea.setLayoutData(gridData4);
		InputButton = new Button(Inputgroup, SWT.NONE);
		InputButton.setText("Browse Input");
		InputButton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		InputText = new Text(Inputgroup, SWT.BORDER);
		// Although hidden, it still takes a grid cell, which is why Clear Input lands in the third
		// column.
		InputText.setVisible(false);
		InputButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
								System.out.println("BROWSE INPUT");

				// SWT.MULTI allows several files in one pick. open returns null on cancel;
				// otherwise the picked names are read back through getFileNames.
				FileDialog dlg = new FileDialog(sShell, SWT.MULTI);
				dlg.setFilterPath(InputText.getText());
				dlg.setText("Select Input File");
				String file = dlg.open();	
				if(file != null){
					// getFileNames gives bare names relative to getFilterPath, so each full path
					// is rebuilt by joining the folder, Commons.fileSep and the name.
					String[] nomiFile = dlg.getFileNames();
					String path = dlg.getFilterPath();
					
					// The files accepted from this pick are added to the text area, below those of
					// earlier picks. A file already selected is skipped with an alert and not listed.
					String listaFile = "";
					for(int i =0;i < nomiFile.length;i++){
						String f =path + Commons.fileSep + nomiFile[i];
						if(Commons.addInputFile(new File(f)))
							listaFile += f + "\n";
						else
							printAlert("File di Input già selezionato.");
						
					}
					// append keeps earlier picks visible. When every file in this pick was a
					// duplicate, listaFile stays empty and nothing is added.
					InputTextArea.append(listaFile);
					InputText.setText("");
					
				}
			}
		});
		ClearInputButton = new Button(Inputgroup, SWT.NONE);
		ClearInputButton.setText("Clear Input");
		ClearInputButton.setLayoutData(gridData5);
		ClearInputButton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		ClearInputButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				System.out.println("CLEAR INPUT");
				// The shown list and Commons.fV are emptied together, so the run buttons'
				// fV.size() check finds no inputs afterwards.
				InputTextArea.setText("");
				Commons.fV.removeAllElements();
			}
		});

	}
	/**
	 * This method initializes OutputGroup	
	 *
	 */
	private void createOutputGroup() {
		GridData gridData9 = new GridData();
		gridData9.horizontalAlignment = GridData.FILL;
		gridData9.grabExcessHorizontalSpace = true;
		gridData9.verticalAlignment = GridData.CENTER;
		GridData gridData8 = new GridData();
		gridData8.horizontalAlignment = GridData.FILL;
		gridData8.grabExcessHorizontalSpace = true;
		gridData8.verticalAlignment = GridData.CENTER;
		GridData gridData7 = new GridData();
		gridData7.horizontalSpan = 2;
		GridLayout gridLayout2 = new GridLayout();
		// Three columns: a label or blank cell, the path text, and its Browse button.
		gridLayout2.numColumns = 3;
		GridData gridData6 = new GridData();
		gridData6.horizontalAlignment = GridData.FILL;
		gridData6.grabExcessHorizontalSpace = true;
		gridData6.grabExcessVerticalSpace = false;
		gridData6.verticalAlignment = GridData.CENTER;
		OutputGroup = new Group(A1group, SWT.NONE);
		OutputGroup.setLayoutData(gridData6);
		OutputGroup.setLayout(gridLayout2);
		OutputGroup.setText("Output");
		label1 = new Label(OutputGroup, SWT.NONE);
		label1.setText("Selezionare File di Output");
		label1.setLayoutData(gridData7);
		label1.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		// An empty label fills the third cell of the heading row, so the MF label starts a fresh
		// row.
		new Label(OutputGroup, SWT.NONE);
		labelMF = new Label(OutputGroup, SWT.NONE);
		labelMF.setText("MF:");
		labelMF.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		MFtext = new Text(OutputGroup, SWT.BORDER);
		MFtext.setLayoutData(gridData8);
		// Any change of the text clears Commons.MF, including setText calls made by this class's
		// handlers. verificaFileMF then rechecks whatever the field holds when RUN A1 is pressed.
		MFtext.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				Commons.MF = null;
			}
		});
		BrowseMFbutton = new Button(OutputGroup, SWT.NONE);
		BrowseMFbutton.setText("Browse");
		BrowseMFbutton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		BrowseMFbutton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				System.out.println("BROWSE OUTPUT MF");
				// The field and Commons.MF are reset before the dialog opens, so a cancelled pick
				// leaves MF empty instead of keeping the old path.
				MFtext.setText("");
				Commons.MF = null;
				FileDialog dlg = new FileDialog(sShell);
				dlg.setFilterPath(MFtext.getText());
				dlg.setText("Select Output MF File");
				String file = dlg.open();
				if(file != null){
					MFtext.setText(file);
					// Only an existing file needs the questions below. A new path stays in the
					// field unloaded and is validated by verificaFileMF on RUN A1.
					if(Commons.A1C.checkFileExist(MFtext.getText())){
						//sovrascrivere?
						int risp;
						boolean esci = false;
						//controllo uno se è gia stato scelto
						if(Commons.ME != null && Commons.ME.getAbsolutePath().compareTo(MFtext.getText()) == 0){
							risp=printAlertYesNo("File di output già scelto. Vuoi sostituirlo?");
							if(risp == SWT.YES){
								Commons.ME = null;
								MEtext.setText("");
							}
							else{
								esci = true;
								MFtext.setText("");
								Commons.MF = null;
							}
						}
						// The overwrite question follows both after a swap and when there is no
						// clash; only a refused swap skips it.
						if(!esci){
							risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
							// The MF path is passed to Commons.A1C.loadFile only after an explicit
							// yes.
							if(risp == SWT.YES)
								Commons.A1C.loadFile(MFtext.getText(),"MF");

							else{
								printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
								// Emptying the field also fires the modify listener, which clears
								// Commons.MF.
								MFtext.setText("");
							}
							
						}
					}
				}
			}
		});


		labelME = new Label(OutputGroup, SWT.NONE);
		labelME.setText("ME:");
		labelME.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		MEtext = new Text(OutputGroup, SWT.BORDER);
		MEtext.setLayoutData(gridData9);
		// Mirrors the MF listener: editing the ME field clears Commons.ME, so verificaFileME
		// rechecks it on run.
		MEtext.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				Commons.ME = null;
			}
		});
		BrowseMEbutton = new Button(OutputGroup, SWT.NONE);
		BrowseMEbutton.setText("Browse");
		BrowseMEbutton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		BrowseMEbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("BROWSE OUTPUT ME");
				// Same flow as Browse MF with the roles swapped: the clash is checked against
				// Commons.MF, and a yes to the swap empties the MF field.
				MEtext.setText("");
				Commons.ME = null;
				FileDialog dlg = new FileDialog(sShell);
				dlg.setFilterPath(MEtext.getText());
				dlg.setText("Select Output ME File");
				String file = dlg.open();
				if(file != null){
					MEtext.setText(file);
					if(Commons.A1C.checkFileExist(MEtext.getText())){
						//sovrascrivere?
						int risp;
						boolean esci = false;
						//controllo uno se è gia stato scelto
						if(Commons.MF != null && Commons.MF.getAbsolutePath().compareTo(MEtext.getText()) == 0){
							risp=printAlertYesNo("File di output già scelto. Vuoi sostituirlo?");
							if(risp == SWT.YES){
								Commons.MF = null;
								MFtext.setText("");
							}
							else{
								esci = true;
								MEtext.setText("");
								Commons.ME = null;

							}
						}
						if(!esci){
							risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
							if(risp == SWT.YES)
								Commons.A1C.loadFile(MEtext.getText(),"ME");

							else{
								printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
								MEtext.setText("");
							}
							
						}
					}
				}
			}
		});
	}
	/**
	 * This method initializes group	
	 *
	 */
	private void createGroup() {
		GridData gridData11 = new GridData();
		gridData11.horizontalAlignment = GridData.CENTER;
		gridData11.grabExcessHorizontalSpace = true;
		gridData11.grabExcessVerticalSpace = true;
		gridData11.verticalAlignment = GridData.FILL;
		GridData gridData10 = new GridData();
		gridData10.horizontalAlignment = GridData.FILL;
		gridData10.grabExcessHorizontalSpace = true;
		gridData10.grabExcessVerticalSpace = false;
		gridData10.verticalAlignment = GridData.CENTER;
		group = new Group(A1group, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLayoutData(gridData10);
		A1button = new Button(group, SWT.NONE);
		A1button.setText("RUN A1");
		A1button.setFont(new Font(Display.getDefault(), "Segoe UI", 10, SWT.BOLD));
		A1button.setLayoutData(gridData11);
		A1button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				//solo se i path sono validi
				System.out.println("RUN A1");
				// Both checks run before their results are tested, so each field shows its own
				// alerts in a single press, even when the first check has already failed.
				boolean checkMF = verificaFileMF();
				boolean checkME = verificaFileME();
				if (checkMF && checkME) {
					// The input list is checked only after both outputs pass, so an empty list
					// costs one alert and no run.
					if (Commons.fV.size() > 0) {
						// Both paths are passed to A1C.loadFile again right before runA1,
						// whichever branch the verifica calls took.
						Commons.A1C.loadFile(MFtext.getText(),"MF");
						Commons.A1C.loadFile(MEtext.getText(),"ME");
						Commons.A1C.runA1();
					}
					else
						printAlert("Seleziona almeno un file di Input.");
				}
			}
		});

	}
	/**
	 * Validates the MF output path and loads it. Returns true without any check when Commons.MF is
	 * already set. Empty text, a refused swap with ME, a new file already chosen as ME, a refused
	 * overwrite or a missing parent directory return false, and all but the empty case also clear
	 * the field.
	 */
	public boolean verificaFileMF(){
		boolean checkMF = true;
		// A non-null Commons.MF survives only while the field is unedited, because the modify
		// listener clears it on every change; in that case the path is accepted as is.
		if (Commons.MF==null) {
			// trim makes a field holding only spaces count as empty.
			if (MFtext.getText().trim().compareTo("")==0) {
				System.out.println("File MF non settato");
				printAlert("MF: File non settato.");
				checkMF = false;
			}
			else{
				if(Commons.A1C.checkFileExist(MFtext.getText())){
					//sovrascrivere?
					int risp;
					boolean esci = false;
					//controllo uno se è gia stato scelto
					if(Commons.ME != null && Commons.ME.getAbsolutePath().compareTo(MFtext.getText()) == 0){
						risp=printAlertYesNo("File di output già scelto. Vuoi sostituirlo?");
						if(risp == SWT.YES){
							Commons.ME = null;
							MEtext.setText("");
							// After a yes to the swap, MF is loaded here and the overwrite
							// question below is still asked; a yes there loads it once more.
							Commons.A1C.loadFile(MFtext.getText(),"MF");
						}
						else{
							esci = true;
							MFtext.setText("");
							Commons.MF = null;
							checkMF = false;
						}
					}
					if(!esci){
						risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
						if(risp == SWT.YES)
							Commons.A1C.loadFile(MFtext.getText(),"MF");
						
						else{
							checkMF = false;
							MFtext.setText("");
							Commons.MF = null;
							printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
						}
						
					}
					
				}
				else{
					// The file does not exist yet, so the path is accepted only when its folder
					// exists. For example, /tmp/nodir/mf.txt with no /tmp/nodir gives the
					// invalid-path alert and returns false.
					File temp= new File(MFtext.getText());
					// a bare file name has no parent: resolve it against the working directory
					File parent = temp.getAbsoluteFile().getParentFile();
					// a new file already chosen as ME is refused too, or the two outputs would
					// overwrite each other
					boolean giaScelto = Commons.ME != null && Commons.ME.getAbsoluteFile().equals(temp.getAbsoluteFile());
					if(!giaScelto && parent != null && parent.isDirectory())
						Commons.A1C.loadFile(MFtext.getText(),"MF");
					else{
						printAlert(giaScelto ? "MF: File di output già scelto." : "MF: Il path specificato non è valido");
						MFtext.setText("");
						Commons.MF = null;
						checkMF = false;
					}

				}
			}
		}
		return checkMF;
	}
	/**
	 * Same checks as verificaFileMF with MF and ME swapped: the clash tests look at Commons.MF,
	 * and a yes to the swap empties the MF field. Returns true untouched when Commons.ME is
	 * already set; an empty field fails without being cleared.
	 */
	public boolean verificaFileME(){
		boolean checkME = true;
		if (Commons.ME==null) {
			if (MEtext.getText().trim().compareTo("")==0) {
				System.out.println("File ME non settato");
				printAlert("ME: File non settato.");
				checkME = false;
				Commons.ME = null;
			}
			else {
				if(Commons.A1C.checkFileExist(MEtext.getText())){
					//sovrascrivere?
					int risp;
					boolean esci = false;
					//controllo uno se è gia stato scelto
					if(Commons.MF != null && Commons.MF.getAbsolutePath().compareTo(MEtext.getText()) == 0){
						risp=printAlertYesNo("File di output già scelto. Vuoi sostituirlo?");
						if(risp == SWT.YES){
							Commons.MF = null;
							MFtext.setText("");
							Commons.A1C.loadFile(MEtext.getText(),"ME");
						}
						else{
							esci = true;
							MEtext.setText("");
							Commons.ME = null;
							checkME = false;
						}
					}
					if(!esci){
						risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
						if(risp == SWT.YES)
							Commons.A1C.loadFile(MEtext.getText(),"ME");
						
						else{
							checkME = false;
							MEtext.setText("");
							Commons.ME = null;
							printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
						}
						
					}
				}
				else{
					File temp= new File(MEtext.getText());
					// a bare file name has no parent: resolve it against the working directory
					File parent = temp.getAbsoluteFile().getParentFile();
					// a new file already chosen as MF is refused too, or the two outputs would
					// overwrite each other
					boolean giaScelto = Commons.MF != null && Commons.MF.getAbsoluteFile().equals(temp.getAbsoluteFile());
					if(!giaScelto && parent != null && parent.isDirectory())
						Commons.A1C.loadFile(MEtext.getText(),"ME");
					else{
						printAlert(giaScelto ? "ME: File di output già scelto." : "ME: Il path specificato non è valido");
						MEtext.setText("");
						Commons.ME = null;
						checkME = false;
					}

				}

			} 
		}
		return checkME;
	}
	/**
	 * Folds any result other than SWT.YES into SWT.NO, so callers only need to compare against
	 * SWT.YES.
	 */
	public int printAlertYesNo(String mex) {
		MessageBox b=new MessageBox(sShell, SWT.YES | SWT.NO);
		b.setMessage(mex);
		if(b.open() == SWT.YES)
				return SWT.YES;
		else
			return SWT.NO;
}
	/**
	 * open blocks until the box is dismissed, so the calling handler pauses until the user closes
	 * it.
	 */
	public void printAlert(String mex) {
		MessageBox b=new MessageBox(sShell);
		b.setMessage(mex);
		b.open();
	}

	/**
	 * This method initializes groupFileInput	
	 *
	 */
	private void createGroupFileInput() {
		GridData gridData12 = new GridData();
		gridData12.horizontalAlignment = GridData.FILL;
		gridData12.grabExcessHorizontalSpace = true;
		gridData12.grabExcessVerticalSpace = false;
		gridData12.verticalAlignment = GridData.CENTER;
		groupFileInput = new Group(composite, SWT.NONE);
		groupFileInput.setLayout(new GridLayout());
		// The input group is built inside groupFileInput, which sits above the tab folder in
		// composite.
		createInputgroup();
		groupFileInput.setLayoutData(gridData12);
	}
	/**
	 * This method initializes Inputgroup1	
	 *
	 */
	private void createInputgroup1() {
		GridData gridData15 = new GridData();
		gridData15.horizontalAlignment = GridData.FILL;
		gridData15.grabExcessHorizontalSpace = true;
		gridData15.verticalAlignment = GridData.CENTER;
		GridData gridData14 = new GridData();
		gridData14.horizontalAlignment = GridData.FILL;
		gridData14.grabExcessHorizontalSpace = true;
		gridData14.verticalAlignment = GridData.CENTER;
		GridData gridData13 = new GridData();
		// The heading spans both columns, so the FREF text and its button share the row below.
		gridData13.horizontalSpan = 2;
		GridLayout gridLayout3 = new GridLayout();
		gridLayout3.numColumns = 2;
		Inputgroup1 = new Group(A2group, SWT.NONE);
		Inputgroup1.setText("Input");
		Inputgroup1.setLayoutData(gridData14);
		Inputgroup1.setLayout(gridLayout3);
		label2 = new Label(Inputgroup1, SWT.NONE);
		label2.setText("Selezionare File FREF");
		label2.setLayoutData(gridData13);
		label2.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		FREFtext = new Text(Inputgroup1, SWT.BORDER);
		FREFtext.setLayoutData(gridData15);
		// Editing FREF clears Commons.FREF, so verificaFileFREF checks the field again on run.
		FREFtext.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				Commons.FREF = null;
			}
		});
		FREFbutton = new Button(Inputgroup1, SWT.NONE);
		FREFbutton.setText("Browse FREF");
		FREFbutton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		FREFbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("BROWSE FREF");
				// FREF sits in the Input group: an existing pick is loaded at once with no
				// overwrite question, and a missing one is left in the field for verificaFileFREF
				// to refuse.
				Commons.FREF = null;
				FREFtext.setText("");
				FileDialog dlg = new FileDialog(sShell);
				dlg.setFilterPath(FREFtext.getText());
				dlg.setText("Select FREF File");
				String file = dlg.open();
				if(file != null){
					FREFtext.setText(file);
					if(Commons.A2C.checkFileExist(FREFtext.getText()))
						Commons.A2C.loadFile(FREFtext.getText(), "FREF");				}
			}
		});
	}
	/**
	 * This method initializes Outputgroup1	
	 *
	 */
	private void createOutputgroup1() {
		GridData gridData18 = new GridData();
		gridData18.horizontalAlignment = GridData.BEGINNING;
		gridData18.grabExcessHorizontalSpace = false;
		// Spans both columns so the heading takes a row of its own, above the N text and its
		// button.
		gridData18.horizontalSpan = 2;
		gridData18.verticalAlignment = GridData.CENTER;
		GridData gridData17 = new GridData();
		gridData17.horizontalAlignment = GridData.FILL;
		gridData17.grabExcessHorizontalSpace = true;
		gridData17.verticalAlignment = GridData.CENTER;
		GridLayout gridLayout4 = new GridLayout();
		gridLayout4.numColumns = 2;
		GridData gridData16 = new GridData();
		gridData16.horizontalAlignment = GridData.FILL;
		gridData16.grabExcessHorizontalSpace = true;
		gridData16.verticalAlignment = GridData.CENTER;
		Outputgroup1 = new Group(A2group, SWT.NONE);
		Outputgroup1.setLayoutData(gridData16);
		Outputgroup1.setLayout(gridLayout4);
		Outputgroup1.setText("Output");
		label3 = new Label(Outputgroup1, SWT.NONE);
		label3.setText("Selezionare file N");
		label3.setLayoutData(gridData18);
		label3.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD));
		Ntext = new Text(Outputgroup1, SWT.BORDER);
		Ntext.setLayoutData(gridData17);
		// Editing the N field clears Commons.N, which makes verificaFileN recheck it on run.
		Ntext.addModifyListener(new org.eclipse.swt.events.ModifyListener() {
			public void modifyText(org.eclipse.swt.events.ModifyEvent e) {
				Commons.N = null;
			}
		});
		Nbutton = new Button(Outputgroup1, SWT.NONE);
		Nbutton.setText("Browse N");
		Nbutton.setFont(new Font(Display.getDefault(), "Segoe UI", 9, SWT.BOLD | SWT.ITALIC));
		Nbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				System.out.println("BROWSE N");
				// Same as the MF browse flow but without a clash check, since N is the only output
				// picked on this tab.
				Commons.N = null;
				Ntext.setText("");
				FileDialog dlg = new FileDialog(sShell);
				dlg.setFilterPath(Ntext.getText());
				dlg.setText("Select N File");
				String file = dlg.open();
				if(file != null){
					Ntext.setText(file);
					if(Commons.A2C.checkFileExist(Ntext.getText())){
						//sovrascrivere?
						int risp;
						risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
						if(risp == SWT.YES)
							Commons.A2C.loadFile(Ntext.getText(),"N");
						
						else{
							printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
							Ntext.setText("");
						}
						
					}
					
				}
			}
		});
	}
	/**
	 * This method initializes group1	
	 *
	 */
	private void createGroup1() {
		GridData gridData20 = new GridData();
		gridData20.horizontalAlignment = GridData.CENTER;
		gridData20.grabExcessHorizontalSpace = true;
		gridData20.verticalAlignment = GridData.CENTER;
		GridData gridData19 = new GridData();
		gridData19.horizontalAlignment = GridData.FILL;
		gridData19.grabExcessHorizontalSpace = true;
		gridData19.grabExcessVerticalSpace = false;
		gridData19.verticalAlignment = GridData.CENTER;
		group1 = new Group(A2group, SWT.NONE);
		group1.setLayout(new GridLayout());
		group1.setLayoutData(gridData19);
		RUNA2button = new Button(group1, SWT.NONE);
		RUNA2button.setText("RUN A2");
		RUNA2button.setLayoutData(gridData20);
		RUNA2button.setFont(new Font(Display.getDefault(), "Segoe UI", 10, SWT.BOLD));
		RUNA2button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				//solo se i path sono validi
				System.out.println("RUN A2");
				// Both checks run before their results are tested, so both fields report their
				// alerts in one press.
				boolean checkFREF = verificaFileFREF();
				boolean checkN = verificaFileN();
				if (checkFREF && checkN ) {
					// A2 reads the same Commons.fV input list as A1, the one that Clear Input
					// empties.
					if (Commons.fV.size() > 0) {
						// FREF and N are passed to A2C.loadFile again right before runA2, whatever
						// the checks did.
						Commons.A2C.loadFile(FREFtext.getText(),"FREF");
						Commons.A2C.loadFile(Ntext.getText(),"N");
						Commons.A2C.runA2();
					}
					else
						printAlert("Seleziona almeno un file di Input.");
				}
			}
		});

	}
	/**
	 * Works like verificaFileMF without the clash test. A set Commons.N passes untouched, an empty
	 * field fails, an existing file needs a yes to be overwritten, and a new file needs an
	 * existing parent folder. Every failure except the empty one also clears the field.
	 */
	public boolean verificaFileN(){
		boolean checkN = true;
		if (Commons.N==null) {
			if (Ntext.getText().trim().compareTo("")==0) {
				System.out.println("File N non settato");
				printAlert("N: File non settato.");
				checkN = false;
			}
			else
				if(Commons.A2C.checkFileExist(Ntext.getText())){
					//sovrascrivere?
					int risp;
					risp=printAlertYesNo("Il file esiste già. Vuoi sovrascriverlo?");
					if(risp == SWT.YES)
						Commons.A2C.loadFile(Ntext.getText(),"N");
					
					else{
						checkN = false;
						Ntext.setText("");
						Commons.N = null;
						printAlert("La sovrascrittura non è stata autorizzata. Scegli un altro file.");
					}
					

				}
				else{
					File temp= new File(Ntext.getText());
					// a bare file name has no parent: resolve it against the working directory
					File parent = temp.getAbsoluteFile().getParentFile();
					// A name such as n.txt resolves against the working directory and passes as
					// long as that directory exists.
					if(parent != null && parent.isDirectory())
						Commons.A2C.loadFile(Ntext.getText(),"N");
					else{
						printAlert("N: Il path specificato non è valido");
						Ntext.setText("");
						Commons.N = null;
						checkN = false;
					}

				}
		}
		return checkN;
	}
	/**
	 * Checks only that the file exists and does not load it; loading is left to the RUN A2 handler
	 * right after. A set Commons.FREF passes untouched, an empty field fails without being
	 * cleared, and a missing file fails and clears the field.
	 */
	public boolean verificaFileFREF(){
		boolean checkFREF = true;
		if (Commons.FREF==null) {
			if (FREFtext.getText().trim().compareTo("")==0) {
				System.out.println("File FREF non settato");
				printAlert("FREF: File non settato.");
				checkFREF = false;
			}
			else
				if(!Commons.A2C.checkFileExist(FREFtext.getText())){
					checkFREF = false;
					FREFtext.setText("");
					Commons.FREF = null;
					printAlert("FREF: Il path specificato non è valido");
				}

		}

		return checkFREF;
	}

}
