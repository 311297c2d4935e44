/*
 * Tests each conversion rule end to end. Every test builds a small XMI model with the Models
 * helpers, runs it through convert, and checks the SQL text, either whole or as one statement cut
 * out by statement. The Before method rewrites umltorel.ini from the shipped settings before each
 * test, so lines added by one test through ini(...) cannot leak into the next. Expected strings
 * depend on exact spacing: three spaces between column parts, a line holding one space before the
 * primary key constraint, and foreign keys emitted as separate alter table statements.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The conversion rules, each on a small model read by UMLReader, listed by UMLModel.show
 * and converted by UMLtoRelational.umlTorel, the chain that "Generate Script" runs.
 */
public class UMLtoRelationalTest extends Models {

    /**
     * Placed inside an attribute, this stereotype makes that column the table's primary key.
     */
    private static final String PRIMARY_KEY = "<stereotype name=\"Primary Key\"/>";

    @Before
    public void shippedSettings() throws Exception {
        // Called with no extra lines, ini restores the shipped settings alone and undoes anything
        // a previous test added.
        ini();
    }

    @Test
    public void classesBecomeTablesWithDeclaredOrGeneratedKeys() throws Exception {
        // Customer declares a key, Note declares none, Shape is abstract, and Tag sits in a nested
        // package.
        String script = convert(xmi(
            cls("c", "Customer", attr("code", "Integer", PRIMARY_KEY) + attr("name", "String", ""))
            + cls("n", "Note", "")
            + "<packagedElement xmi:type=\"uml:Class\" xmi:id=\"s\" name=\"Shape\" isAbstract=\"true\"/>\n"
            + element("Package", "sub", "sub", cls("t", "Tag", ""))));

        // With a declared key, the table gets no generated ID column: the key column is not null
        // and is the only member of the constraint. String maps to varchar(255) under the shipped
        // settings.
        assertEquals("create table Customer\n(\n   code   integer   not null,\n   name   varchar(255)   null,\n \n"
            + "   constraint PK_Customer primary key (code)\n)", statement(script, "create table Customer"));
        // Without a declared key, the table gets a generated integer column named after the table
        // plus _ID.
        assertTrue(statement(script, "create table Note").contains("Note_ID   integer   not null,"));
        assertTrue(script.contains("constraint PK_Note primary key (Note_ID)"));
        // Classes in nested packages also become tables.
        assertTrue(script.contains("constraint PK_Tag primary key (Tag_ID)"));
        // An abstract class yields no table, and its name appears nowhere in the script.
        assertFalse(script.contains("Shape"));
    }

    @Test
    public void attributesTakeMappedTypesAndConstraints() throws Exception {
        // defaultDataType applies only to untyped attributes: notes gets varchar(20), while typed
        // String attributes keep varchar(255).
        ini("defaultDataType=varchar(20)");
        String script = convert(xmi(cls("c", "Customer",
            attr("name", "String", tag("Mandatory", "true"))
            + attr("email", "String", "").replace("name=\"email\"", "name=\"email\" isUnique=\"true\"")
            + attr("vip", "Boolean", "") + attr("score", "Real", "") + attr("notes", "", ""))));

        String table = statement(script, "create table Customer");
        // The Mandatory tag set to true turns null into not null.
        assertTrue(table.contains("   name   varchar(255)   not null,"));
        // isUnique adds unique before null, with two spaces before it instead of three.
        assertTrue(table.contains("   email   varchar(255)  unique null,"));
        assertTrue(table.contains("   vip   boolean   null,"));
        assertTrue(table.contains("   score   double precision   null,"));
        assertTrue(table.contains("   notes   varchar(20)   null,"));
    }

    @Test
    public void codenameTagsRenameTablesAndColumns() throws Exception {
        // tabcodename replaces the table name and attcodename the column name; the generated key
        // and the constraint name are then built from the codename.
        String script = convert(xmi(cls("i", "Item", tag("tabcodename", "T_ITEM")
            + attr("title", "String", tag("attcodename", "TITLE")))));

        assertTrue(statement(script, "create table T_ITEM").contains("   TITLE   varchar(255)   null,"));
        assertTrue(script.contains("constraint PK_T_ITEM primary key (T_ITEM_ID)"));
        assertFalse(script.contains("Item"));
    }

    @Test
    public void generalizationGivesTheParentKeyToTheChild() throws Exception {
        // Employee declares no key of its own, while Student declares number as its key.
        String script = convert(xmi(cls("p", "Person", "")
            + cls("e", "Employee", "<generalization xmi:id=\"g1\" general=\"p\"/>")
            + cls("s", "Student", "<generalization xmi:id=\"g2\" general=\"p\"/>"
                + attr("number", "Integer", PRIMARY_KEY))));

        // A child without its own key uses the inherited column as its whole primary key, named
        // parent table plus _ plus the parent key column: Person + _ + Person_ID.
        assertTrue(script.contains("constraint PK_Employee primary key (Person_Person_ID)"));
        assertTrue(statement(script, "create table Student").contains("   Person_Person_ID   integer   not null,"));
        // A child with a declared key keeps it as its primary key but still carries the parent
        // column, not null, for the foreign key.
        assertTrue(script.contains("constraint PK_Student primary key (number)"));
        // A generalization foreign key is named FK_child_parent and cascades on both delete and
        // update.
        assertEquals("alter table Employee\n   add constraint FK_Employee_Person foreign key (Person_Person_ID)\n"
            + "   references Person(Person_ID)\n   on delete cascade\n   on update cascade\n",
            statement(script, "alter table Employee"));
        assertTrue(script.contains("add constraint FK_Student_Person foreign key (Person_Person_ID)"));
    }

    @Test
    public void childOfAnAbstractClassGetsItsOwnKey() throws Exception {
        // Person is abstract and gets no table, so Teacher has no parent key to inherit.
        String script = convert(xmi(
            "<packagedElement xmi:type=\"uml:Class\" xmi:id=\"p\" name=\"Person\" isAbstract=\"true\">"
                + attr("name", "String", "") + "</packagedElement>\n"
            + cls("t", "Teacher", "<generalization xmi:id=\"g\" general=\"p\"/>"
                + end("courses", "teaches", "c", "0", "*", ""))
            + cls("c", "Course", end("teacher", "teaches", "t", "1", "1", ""))
            + association("teaches", "teaches", "courses", "teacher")));

        // Teacher falls back to its own generated key.
        assertTrue(script.contains("constraint PK_Teacher primary key (Teacher_ID)"));
        // The association foreign key is named FK_ + holding table + _ + association + _ +
        // referenced table, and refers to Teacher's own key.
        assertTrue(statement(script, "add constraint FK_Course_teaches_Teacher")
            .contains("foreign key (Teacher_Teacher_ID)\n   references Teacher(Teacher_ID)"));
    }

    /**
     * Customer 1 - * Purchase (places, with the tags on the end typed by Purchase) and Courier 0..1 -
     * * Purchase (delivers), beside the other elements.
     */
    private static String purchases(String ordersTags, String elements) {
        return xmi(cls("c", "Customer", end("orders", "places", "o", "0", "*", ordersTags))
            + cls("o", "Purchase", end("customer", "places", "c", "1", "1", "")
                + end("courier", "delivers", "k", "0", "1", ""))
            + cls("k", "Courier", end("deliveries", "delivers", "o", "0", "*", ""))
            + association("places", "places", "orders", "customer")
            + association("delivers", "delivers", "deliveries", "courier") + elements);
    }

    @Test
    public void oneToManyPutsTheKeyInTheManySide() throws Exception {
        String script = convert(purchases("", ""));

        String table = statement(script, "create table Purchase");
        // Purchase holds a key column for each parent: the customer end is 1..1, giving not null,
        // and the courier end is 0..1, giving null.
        assertTrue(table.contains("   Customer_Customer_ID   integer   not null,"));
        assertTrue(table.contains("   Courier_Courier_ID   integer   null,"));
        // A mandatory parent gets restrict on delete and cascade on update.
        assertTrue(statement(script, "add constraint FK_Purchase_places_Customer")
            .endsWith("foreign key (Customer_Customer_ID)\n   references Customer(Customer_ID)\n"
                + "   on delete restrict\n   on update cascade\n"));
        // An optional parent gets set null on delete under the shipped settings.
        assertTrue(statement(script, "add constraint FK_Purchase_delivers_Courier").contains("on delete set null"));
        // The one side gets no column for the many side.
        assertFalse(statement(script, "create table Customer").contains("Purchase"));
    }

    @Test
    public void oneToOnePutsTheKeyInTheOptionalSide() throws Exception {
        // Person's end toward Passport is 0..1, and Passport's end toward Person is 1..1.
        String script = convert(xmi(cls("p", "Person", end("passport", "owns", "d", "0", "1", ""))
            + cls("d", "Passport", end("owner", "owns", "p", "1", "1", ""))
            + association("owns", "owns", "passport", "owner")));

        // The key goes into Passport, the side that is optional as seen from Person; it is not
        // null because the owner end has a lower bound of 1.
        assertTrue(statement(script, "create table Passport").contains("   Person_Person_ID   integer   not null,"));
        assertTrue(script.contains("alter table Passport\n   add constraint FK_Passport_owns_Person foreign key (Person_Person_ID)"));
        assertFalse(statement(script, "create table Person").contains("Passport"));
    }

    @Test
    public void manyToManyGetsALinkTableHoldingBothKeys() throws Exception {
        String script = convert(xmi(cls("s", "Student", end("courses", "enrols", "k", "0", "*", ""))
            + cls("k", "Course", end("students", "enrols", "s", "0", "*", ""))
            + association("enrols", "enrols", "courses", "students")));

        // The link table takes the association's name. Each column is referenced table + key
        // column + the name of the end typed by that class, e.g. Student_Student_ID + _students.
        // Both columns form the composite primary key.
        assertEquals("create table enrols\n(\n   Student_Student_ID_students   integer   not null,\n"
            + "   Course_Course_ID_courses   integer   not null,\n \n"
            + "   constraint PK_enrols primary key (Student_Student_ID_students, Course_Course_ID_courses)\n)",
            statement(script, "create table enrols"));
        // Link rows are deleted in cascade with the row they refer to.
        assertTrue(statement(script, "add constraint FK_Student_enrols_Course_students")
            .contains("foreign key (Student_Student_ID_students)\n   references Student(Student_ID)\n   on delete cascade"));
        assertTrue(statement(script, "add constraint FK_Course_enrols_Student_courses")
            .contains("references Course(Course_ID)"));
    }

    @Test
    public void associationClassAttributesJoinTheManySideOrTheLinkTable() throws Exception {
        // Job links Company 1 to Person *, and Enrolment links Person * to Course *; ends(...)
        // names each association class's member ends.
        String script = convert(xmi(cls("c", "Company", end("staff", "Job", "p", "0", "*", ""))
            + cls("p", "Person", end("employer", "Job", "c", "1", "1", "")
                + end("courses", "Enrolment", "k", "0", "*", ""))
            + cls("k", "Course", end("students", "Enrolment", "p", "0", "*", ""))
            + element("AssociationClass", "Job", "Job", attr("salary", "Real", "") + ends("staff", "employer"))
            + element("AssociationClass", "Enrolment", "Enrolment", attr("grade", "Integer", "")
                + ends("courses", "students"))));

        String person = statement(script, "create table Person");
        // In a one-to-many association class, the attributes join the many-side table, and the
        // association class gets no table of its own.
        assertTrue(person.contains("   salary   double precision   null,"));
        assertTrue(person.contains("   Company_Company_ID   integer   not null,"));
        assertFalse(script.contains("create table Job"));
        String link = statement(script, "create table Enrolment");
        // In a many-to-many association class, the attributes join the link table, which is named
        // after the association class.
        assertTrue(link.contains("   grade   integer   null,"));
        assertTrue(link.contains("primary key (Person_Person_ID_students, Course_Course_ID_courses)"));
    }

    @Test
    public void compositionPutsThePartsKeyInItsPrimaryKey() throws Exception {
        // The composite aggregation is set on the end declared in Line and typed by Purchase.
        String script = convert(xmi(cls("o", "Purchase", end("lines", "has", "l", "1", "*", ""))
            + cls("l", "Line", end("purchase", "has", "o", "1", "1", "")
                .replace("association=", "aggregation=\"composite\" association="))
            + association("has", "has", "lines", "purchase")));

        // The part's primary key becomes the parent key column followed by its own generated key.
        assertTrue(script.contains("constraint PK_Line primary key (Purchase_Purchase_ID, Line_ID)"));
        assertTrue(statement(script, "add constraint FK_Line_has_Purchase").contains("on delete cascade"));
    }

    @Test
    public void settingsAndEndTagsNameForeignKeysAndSetDeleteRules() throws Exception {
        // tableNameOnFK=false drops the table prefix from foreign key column names;
        // defRuleDeleteCascadeNull=false stops optional ends from using set null, so defRuleDelete
        // applies instead.
        ini("tableNameOnFK=false", "defRuleDeleteCascadeNull=false", "defRuleDelete=no action");
        // The tags go on the orders end, and Clerk is a subclass of Customer.
        String script = convert(purchases(tag("FKAttributeParent", "true") + tag("DeleteFKRule", "cascade"),
            cls("e", "Clerk", "<generalization xmi:id=\"g\" general=\"c\"/>")));

        String purchase = statement(script, "create table Purchase");
        // FKAttributeParent=true on the end keeps the prefix despite the setting
        // (Customer_Customer_ID), while the courier column loses it (Courier_ID).
        assertTrue(purchase.contains("   Customer_Customer_ID   integer   not null,"));
        assertTrue(purchase.contains("   Courier_ID   integer   null,"));
        // The DeleteFKRule tag overrides the delete rule for this foreign key only.
        assertTrue(statement(script, "add constraint FK_Purchase_places_Customer").contains("on delete cascade"));
        assertTrue(statement(script, "add constraint FK_Purchase_delivers_Courier").contains("on delete no action"));
        // The generalization foreign key also takes the unprefixed column and the default delete
        // rule.
        assertTrue(statement(script, "add constraint FK_Clerk_Customer")
            .contains("foreign key (Customer_ID)\n   references Customer(Customer_ID)\n   on delete no action"));
    }

    @Test
    public void unnamedManyToManyGetsAValidLinkTableName() throws Exception {
        // The association has an empty name, so the link table name must be generated.
        String model = xmi(cls("w", "Worker", end("skills", "a", "s", "0", "*", ""))
            + cls("s", "Skill", end("workers", "a", "w", "0", "*", ""))
            + association("a", "", "skills", "workers"));

        // The generated number is random: each run must give a name with no minus sign.
        for (int i = 0; i < 32; i++) {
            String script = convert(model);
            // (?s) lets .* cross line breaks; the name must be newname_ followed by digits only.
            assertTrue(script, script.matches("(?s).*create table newname_[0-9]+\n.*"));
            assertFalse(script, script.contains("newname_-"));
        }
    }

    @Test
    public void endTagOverridesTheLinkColumnOfTheOtherSide() throws Exception {
        // FKAttributeParent=false is on the workers end, which is declared in Skill and typed by
        // Worker.
        String script = convert(xmi(cls("w", "Worker", end("skills", "has", "s", "0", "*", ""))
            + cls("s", "Skill", end("workers", "has", "w", "0", "*", tag("FKAttributeParent", "false")))
            + association("has", "has", "skills", "workers")));

        String link = statement(script, "create table has");
        // The tag removes the prefix from the column referring to Skill, the other side, while the
        // Worker column keeps its prefix.
        assertTrue(link, link.contains("   Skill_ID_skills   integer   not null,"));
        assertTrue(link, link.contains("   Worker_Worker_ID_workers   integer   not null,"));
    }

    @Test
    public void operationParametersWithoutADataTypeDoNotStopTheScript() throws Exception {
        // One parameter is typed by an interface, and the other has no type element at all.
        String script = convert(xmi(element("Interface", "i", "Printable", "")
            + cls("d", "Document", "<ownedOperation xmi:id=\"op\" name=\"print\">"
                + "<ownedParameter xmi:id=\"to\" name=\"to\" direction=\"in\"><type xmi:idref=\"i\"/></ownedParameter>"
                + "<ownedParameter xmi:id=\"copies\" name=\"copies\" direction=\"in\"/></ownedOperation>")));

        // Conversion still finishes and writes the Document table.
        assertTrue(script.contains("constraint PK_Document primary key (Document_ID)"));
    }
}
