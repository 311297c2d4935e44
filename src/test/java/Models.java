import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

/**
 * Writes the small XMI models and the settings that the tests use, and runs a model through the
 * chain that "Generate Script" runs.
 */
public class Models {

    /** Writes umltorel.ini in the working directory: the shipped settings, then the given lines. */
    static void ini(String... lines) throws Exception {
        String shipped = Files.readString(new File(System.getProperty("basedir"), "umltorel.ini").toPath());
        Files.writeString(new File("umltorel.ini").toPath(), shipped + String.join("\n", lines) + "\n");
    }

    /** A model whose main package holds the given elements. */
    static String xmi(String elements) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<xmi:XMI xmlns:uml=\"http://www.omg.org/spec/UML/20110701\" xmlns:xmi=\"http://www.omg.org/spec/XMI/20110701\">\n"
            + "<uml:Model xmi:id=\"model\" name=\"Model\">\n"
            + "<packagedElement xmi:type=\"uml:Package\" xmi:id=\"main\" name=\"main\">\n" + elements
            + "</packagedElement>\n</uml:Model>\n</xmi:XMI>\n";
    }

    static String element(String type, String id, String name, String body) {
        return "<packagedElement xmi:type=\"uml:" + type + "\" xmi:id=\"" + id + "\" name=\"" + name + "\">\n"
            + body + "</packagedElement>\n";
    }

    static String cls(String id, String name, String body) {
        return element("Class", id, name, body);
    }

    /** An attribute of a primitive type, or untyped when type is "". */
    static String attr(String name, String type, String body) {
        String typeElement = type.equals("") ? ""
            : "<type xmi:type=\"uml:PrimitiveType\" href=\"pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#" + type + "\"/>";
        return "<ownedAttribute xmi:id=\"" + name + "\" name=\"" + name + "\">" + typeElement + body + "</ownedAttribute>\n";
    }

    static String tag(String tag, String value) {
        return "<taggedValue tag=\"" + tag + "\" value=\"" + value + "\"/>";
    }

    /** An association end typed by the class typeId, with multiplicity lower..upper. */
    static String end(String id, String association, String typeId, String lower, String upper, String body) {
        return "<ownedAttribute xmi:id=\"" + id + "\" name=\"" + id + "\" association=\"" + association + "\">"
            + "<type xmi:idref=\"" + typeId + "\"/><lowerValue value=\"" + lower + "\"/><upperValue value=\"" + upper + "\"/>"
            + body + "</ownedAttribute>\n";
    }

    static String association(String id, String name, String end1, String end2) {
        return element("Association", id, name, ends(end1, end2));
    }

    static String ends(String end1, String end2) {
        return "<memberEnd xmi:idref=\"" + end1 + "\"/><memberEnd xmi:idref=\"" + end2 + "\"/>\n";
    }

    /** Writes the model as models/model.xmi and returns the text of the script written beside it. */
    static String convert(String xmi) throws Exception {
        File folder = new File("models");
        folder.mkdirs();
        new File(folder, "model.sql").delete();
        Files.writeString(new File(folder, "model.xmi").toPath(), xmi);
        Vector classes = new Vector();
        Vector attributes = new Vector();
        Vector associations = new Vector();
        Vector members = new Vector();
        Vector generalizations = new Vector();
        new UMLReader(new File(folder, "model.xmi")).getModel()
            .show(classes, attributes, associations, members, generalizations, 0);
        String script = new UMLtoRelational(classes, attributes, associations, members, generalizations,
            folder.getPath(), "model").umlTorel("sybase", false);
        return Files.readString(new File(script).toPath());
    }

    /** The statement of the script that starts with start, up to its ';'. */
    static String statement(String script, String start) {
        int from = script.indexOf(start);
        if (from < 0)
            throw new AssertionError("no '" + start + "' in:\n" + script);
        return script.substring(from, script.indexOf(';', from));
    }
}
