/*
 * Checks the text that a read model prints to standard output. It writes a small XMI model holding
 * an interface with one operation, three classes (one inside a nested package), a realization and
 * a dependency, and reads it with UMLReader. It sends System.out into a buffer while store and the
 * show methods run, then restores it and looks for expected fragments in the buffer.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Printing a read model to standard output.
 */
public class UMLModelTest extends Models {

    @Test
    public void printsTheReadModel() throws Exception {
        // The file is written in the working directory and left there, so each run overwrites it.
        File file = new File("printed.xmi");
        Files.writeString(file.toPath(), xmi(
            element("Interface", "i", "Printable", "<ownedOperation xmi:id=\"op\" name=\"print\">"
                + "<ownedParameter xmi:id=\"n\" name=\"copies\" direction=\"in\">"
                + "<type xmi:type=\"uml:PrimitiveType\" href=\"x#Integer\"/></ownedParameter>"
                + "<ownedParameter xmi:id=\"r\" name=\"result\" direction=\"return\">"
                + "<type xmi:type=\"uml:PrimitiveType\" href=\"x#Boolean\"/></ownedParameter></ownedOperation>")
            + cls("c", "Invoice", "") + cls("l", "Ledger", "") + element("Package", "sub", "sub", cls("t", "Tag", ""))
            + "<packagedElement xmi:type=\"uml:Realization\" xmi:id=\"re\" supplier=\"i\" client=\"c\"/>\n"
            + "<packagedElement xmi:type=\"uml:Dependency\" xmi:id=\"de\" supplier=\"l\" client=\"c\"/>\n"));
        UMLModel model = new UMLReader(file).getModel();
        UMLPackage main = model.getMainpackage();

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Everything printed goes into the buffer until the finally block puts the original stream
        // back, so a failing show call cannot leave System.out redirected for later tests.
        System.setOut(new PrintStream(printed, true));
        try {
            model.store();
            main.getInterfaces().get(0).show();
            // The main package holds exactly one realization and one dependency here, so anything
            // that is not a realization is cast to UMLDependency.
            for (UMLRelation relation : main.getRelations()) {
                if (relation instanceof UMLRealization)
                    ((UMLRealization) relation).show();
                else
                    ((UMLDependency) relation).show();
            }
        } finally {
            System.setOut(out);
        }

        String text = printed.toString();
        // Passing the whole output as the message shows it on failure; Invoice and Ledger are
        // expected one after the other, with nothing printed between them.
        assertTrue(text, text.contains("---Class Invoice---\n---Class Ledger---\n"));
        assertTrue(text, text.contains("---Class Tag---\n"));
        assertTrue(text, text.contains("---Interface Printable---\nvisibility: \n---Operation print---\n"));
        assertTrue(text, text.contains("return type: Boolean\nisFunction: true\n"));
        assertTrue(text, text.contains("---Parametro copies---\nDataType: Integer\n"));
        // The supplier name comes first, then the client name, both resolved from the supplier and
        // client ids.
        assertTrue(text, text.contains("Realization--->Printable, Invoice\n"));
        assertTrue(text, text.contains("Dependency--->Ledger, Invoice\n"));
    }
}
