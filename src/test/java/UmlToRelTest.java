/*
 * Drives the program's Swing window the way a user does. start runs UmlToRel.main on a daemon
 * thread and polls until a showing frame with the expected title appears. The helpers find widgets
 * by BorderLayout region: settings area north, script area south, and the three buttons west,
 * center and east. Clicks are queued on the event thread without waiting, and closeMessage then
 * polls for the showing dialog, disposes it and returns its message. The After method disposes the
 * frame so each test opens a fresh window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Starting, choosing a model, saving the settings and generating the script in the program's
 * window, started by UmlToRel.main as a user starts it. Needs a display (xvfb-run where there is
 * none).
 */
public class UmlToRelTest extends Models {

    private JFrame frame;

    @After
    public void closeWindow() throws Exception {
        if (frame != null)
            SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    public void startFillsTheSettingsAreaFromTheIniFile() throws Exception {
        ini();
        start();

        String settings = Files.readString(new File("umltorel.ini").toPath());
        // The area is filled after the window appears, so the test polls until its text equals the
        // file; an empty string serves as the non-null success value that waitFor needs.
        waitFor(() -> settingsArea().getText().equals(settings) ? "" : null);
        assertTrue(frame.getTitle().startsWith("UML to Relacional"));
        assertEquals("File to Convert", button(BorderLayout.WEST).getText());
        assertEquals("Generate Script", button(BorderLayout.CENTER).getText());
        assertEquals("Save INI File", button(BorderLayout.EAST).getText());
    }

    @Test
    public void startWithoutIniFileSaysSo() throws Exception {
        new File("umltorel.ini").delete();
        start();

        // With no ini file, a message dialog must appear and the settings area stays empty.
        assertEquals("The umltorel ini file wasn't found.", closeMessage());
        assertEquals("", settingsArea().getText());
    }

    @Test
    public void chosenModelIsConvertedToAScriptBesideIt() throws Exception {
        // droptable=true makes the script begin with a drop table statement.
        ini("droptable=true");
        File folder = new File("chosen").getAbsoluteFile();
        folder.mkdirs();
        // Removing the old script makes sure the assertions read this run's output.
        new File(folder, "shop.sql").delete();
        File model = new File(folder, "shop.xmi");
        Files.writeString(model.toPath(), xmi(cls("c", "Customer", attr("name", "String", ""))));
        start();

        click(BorderLayout.WEST);
        JDialog chooserDialog = waitFor(UmlToRelTest::dialog);
        // The chooser dialog's content pane holds the JFileChooser as its first component.
        JFileChooser chooser = (JFileChooser) chooserDialog.getContentPane().getComponent(0);
        // Selecting and approving on the event thread closes the chooser as if the user had
        // confirmed it.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(model);
            chooser.approveSelection();
        });
        // The script is written beside the model under the model's base name: shop.xmi gives
        // shop.sql.
        click(BorderLayout.CENTER);

        assertEquals("The file generation was successful", closeMessage());
        String script = Files.readString(new File(folder, "shop.sql").toPath());
        assertTrue(script, script.startsWith("drop table if exists Customer ;\n"));
        assertTrue(script, script.contains("create table Customer\n(\n   Customer_ID   integer   not null,\n"
            + "   name   varchar(255)   null,\n"));
        assertEquals(script, scriptArea().getText());
    }

    @Test
    public void generateWithoutAChosenModelSaysSo() throws Exception {
        ini();
        // As at a fresh start: no model chosen yet in this run.
        UmlToRel.path = "";
        UmlToRel.filename = "";
        start();
        Throwable[] uncaught = new Throwable[1];
        // The handler is set on the event thread itself, so an exception thrown while handling the
        // click is recorded in the array.
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught[0] = e));

        click(BorderLayout.CENTER);

        // With path and filename empty, the message shows only the separator and the extension.
        assertEquals("The /.xmi file wasn't found.", closeMessage());
        // Runs after the click has ended: it must end without an exception.
        SwingUtilities.invokeAndWait(() -> Thread.currentThread().setUncaughtExceptionHandler(null));
        assertNull(uncaught[0]);
    }

    @Test
    public void saveWritesTheSettingsAreaToTheIniFile() throws Exception {
        ini();
        start();
        // Waiting until the area is loaded keeps the load from overwriting the text set next.
        waitFor(() -> settingsArea().getText().isEmpty() ? null : "");

        SwingUtilities.invokeAndWait(() -> settingsArea().setText("droptable=true\nString=text\n"));
        click(BorderLayout.EAST);

        assertEquals("The file was saved", closeMessage());
        // The file must hold exactly the area text, with no shipped settings left.
        assertEquals("droptable=true\nString=text\n", Files.readString(new File("umltorel.ini").toPath()));
    }

    private void start() throws Exception {
        Thread main = new Thread(() -> UmlToRel.main(new String[0]));
        // As a daemon, the thread cannot keep the JVM alive after the tests end.
        main.setDaemon(true);
        main.start();
        frame = waitFor(() -> {
            for (Frame each : Frame.getFrames())
                if (each.isShowing() && each.getTitle().startsWith("UML to Relacional"))
                    return (JFrame) each;
            return null;
        });
    }

    private Component region(String where) {
        Container panel = frame.getContentPane();
        // getLayoutComponent returns the component added at that region, or null if there is none.
        return ((BorderLayout) panel.getLayout()).getLayoutComponent(where);
    }

    private JTextArea settingsArea() {
        return (JTextArea) ((JScrollPane) region(BorderLayout.NORTH)).getViewport().getView();
    }

    private JTextArea scriptArea() {
        return (JTextArea) ((JScrollPane) region(BorderLayout.SOUTH)).getViewport().getView();
    }

    private JButton button(String where) {
        return (JButton) region(where);
    }

    /** Clicks as a user does: the dialogs that the click opens keep the event thread busy. */
    private void click(String where) {
        // doClick can open a modal dialog that blocks until closed, so invokeAndWait here would
        // stall the test thread, which has to close that dialog.
        SwingUtilities.invokeLater(button(where)::doClick);
    }

    /**
     * Returns the first showing JDialog; the tests open at most one at a time.
     */
    private static JDialog dialog() {
        for (Window window : Window.getWindows())
            if (window instanceof JDialog && window.isShowing())
                return (JDialog) window;
        return null;
    }

    /** Waits for a message dialog, closes it and returns its message. */
    private static String closeMessage() throws Exception {
        JDialog dialog = waitFor(UmlToRelTest::dialog);
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(dialog::dispose);
        // The pane's message is still readable after the dialog is disposed.
        return String.valueOf(pane.getMessage());
    }

    private static <T> T waitFor(Supplier<T> probe) throws Exception {
        // 200 tries 50 ms apart give about ten seconds before the wait fails.
        for (int i = 0; i < 200; i++) {
            T found = probe.get();
            if (found != null)
                return found;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
