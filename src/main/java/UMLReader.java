/*
 * Parses a UML model file exported as XMI into an in-memory UMLModel of packages, data types,
 * classes, interfaces, attributes, operations and relations. The constructor creates empty lookup
 * maps. init then parses the file with a namespace-aware DOM builder, and readModel runs a fixed
 * sequence of XPath queries, each of which creates one kind of element and attaches it to its
 * owner. The maps keyed by xmi:id are the shared state: later passes resolve attribute types,
 * association ends, generalization targets and realization or dependency endpoints through entries
 * that earlier passes put in, so the pass order matters. Each owner is found from DOM structure,
 * by reading the xmi:id of the parent or grandparent element.
 */
import java.io.File;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All reading happens in the constructor; getModel returns the result, or null when the file could
 * not be parsed.
 */
public class UMLReader {

    /**
     * The file parsed by init; replacing it through setUmlFile parses the new file but leaves the
     * model built at construction in place.
     */
    private File umlFile;
    /**
     * Built once by readModel; null before that and whenever parsing failed.
     */
    private UMLModel model;
    DocumentBuilderFactory docBuilderFactory;
    DocumentBuilder docBuilder;
    Document document;
    XPath xpath;
    /**
     * Classes and interfaces, association classes included, keyed by xmi:id.
     */
    HashMap<String, UMLElement> typesReference;
    /**
     * Types an attribute or parameter can reference: model data types and classes by xmi:id, and
     * primitive types keyed by the name after '#' in their href, each created once and then
     * shared.
     */
    HashMap<String, UMLDataType> dataTypes;
    /**
     * Classes and association classes by xmi:id; owner, generalization and dependency lookups
     * check this map before the interface map.
     */
    HashMap<String, UMLClass> classes;
    /**
     * Interfaces by xmi:id; the fallback when an owner or endpoint id is not a class.
     */
    HashMap<String, UMLInterface> interfaces;
    /**
     * Packages by xmi:id; each element pass finds its owning package here through the parent
     * element's id.
     */
    HashMap<String, UMLPackage> packages;
    /**
     * Association ends by xmi:id, from ownedAttribute elements that carry an association attribute
     * and from ownedEnd elements; the memberEnd pass looks them up here.
     */
    HashMap<String, UMLAssociationMember> associationsMembers;
    /**
     * Plain associations and association classes, keyed by the xmi:id that a memberEnd element's
     * parent carries.
     */
    HashMap<String, UMLAssociation> associations;
    HashMap<String, UMLGeneralization> generalizations;
    HashMap<String, UMLRealization> realizations;
    HashMap<String, UMLDependency> dependencies;

    /**
     * The maps are created before init and readModel because readModel fills them and the read
     * helpers consult them.
     */
    public UMLReader(File umlFile) {
        this.umlFile = umlFile;
        typesReference = new HashMap<String, UMLElement>();
        dataTypes = new HashMap<String, UMLDataType>();
        classes = new HashMap<String, UMLClass>();
        interfaces = new HashMap<String, UMLInterface>();
        packages = new HashMap<String, UMLPackage>();
        associationsMembers = new HashMap<String, UMLAssociationMember>();
        associations = new HashMap<String, UMLAssociation>();
        generalizations = new HashMap<String, UMLGeneralization>();
        realizations = new HashMap<String, UMLRealization>();
        dependencies = new HashMap<String, UMLDependency>();

        init();
        // init has shown an error when the file could not be parsed; the model then stays null.
        if (document != null) {
            readModel();
        }
    }

    /**
     * Builds a fresh namespace-aware parser, parses umlFile into document and creates the XPath
     * evaluator that readModel uses. On any exception document keeps its previous value, which is
     * null on first use.
     */
    public void init() {
        try {
            docBuilderFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps prefixed names such as xmi:id and uml:Model as the
            // qualified names that getAttribute, getElementsByTagName and the name() tests in the
            // XPath queries compare against.
            docBuilderFactory.setNamespaceAware(true);
            // Do not resolve external entities or DTDs from the model file
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            docBuilderFactory.setExpandEntityReferences(false);
            docBuilder = docBuilderFactory.newDocumentBuilder();
            document = docBuilder.parse(umlFile);
            xpath = XPathFactory.newInstance().newXPath();
        } catch (Exception fex) {
            JOptionPane.showMessageDialog(null, "The " + umlFile + " file wasn't found.",
                    "UML to relational Script Generation", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Only parses again; readModel is not run, so getModel keeps returning the earlier model.
     */
    public void setUmlFile(File umlFile) {
        this.umlFile = umlFile;
        init();
    }

    public File getUmlFile() {
        return umlFile;
    }

    public UMLModel getModel() {
        return model;
    }

    /**
     * Runs one pass per element kind in a fixed order, and each pass depends on maps filled by the
     * passes before it. XPath // queries return nodes in document order. The predicates match the
     * xmi:type attribute by its qualified name through name().
     */
    private void readModel() {
        try {

            // Takes the first uml:Model element by its prefixed tag name; its name and xmi:id
            // become the model's.
            Element modelElement = (Element) document.getElementsByTagName("uml:Model").item(0);
            String modelName = modelElement.getAttribute("name");
            String modelId = modelElement.getAttribute("xmi:id");

            model = new UMLModel(modelName, modelId);

            // Data types are read first so that attributes and parameters typed by them resolve
            // through dataTypes.
            NodeList dataTypeNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:DataType']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < dataTypeNodes.getLength(); i++) {
                UMLDataType type = readDataType(dataTypeNodes.item(i));
                model.addDataType(type);
                dataTypes.put(type.getId(), type);
            }

            NodeList packageNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Package']").evaluate(document, XPathConstants.NODESET);

            // A nested package is attached through its parent's id. This works because a parent
            // element precedes its children in document order and so is already in packages.
            for (int i = 0; i < packageNodes.getLength(); i++) {
                Node node = packageNodes.item(i);
                UMLPackage pkg = readPackage(node);
                // The first package found is the main package; the rest are nested in their parent
                if (i == 0) {
                    model.setMainpackage(pkg);
                } else {
                    Element parentNode = (Element) node.getParentNode();
                    packages.get(parentNode.getAttribute("xmi:id")).addNestedPackage(pkg);
                }
                packages.put(pkg.getId(), pkg);
            }

            // Classes come after packages so that the owning package can be looked up. readClass
            // also puts each class into dataTypes, so attributes typed by a class resolve later.
            NodeList classNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Class']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < classNodes.getLength(); i++) {
                Node node = classNodes.item(i);
                UMLClass umlClass = readClass(node);
                classes.put(umlClass.getId(), umlClass);
                typesReference.put(umlClass.getId(), umlClass);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addClass(umlClass);
            }

            // Interfaces are attached to their package the same way, and are registered before
            // attributes and operations look up owners.
            NodeList interfaceNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Interface']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < interfaceNodes.getLength(); i++) {
                Node node = interfaceNodes.item(i);
                UMLInterface umlInterface = readInterface(node);
                interfaces.put(umlInterface.getId(), umlInterface);
                typesReference.put(umlInterface.getId(), umlInterface);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addInterface(umlInterface);
            }

            // Association classes are registered as classes inside readAssociationClass, so their
            // own attributes and operations find an owner. They are also stored in associations
            // under the same id, so that memberEnd entries can attach to them.
            NodeList associationClassNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:AssociationClass']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < associationClassNodes.getLength(); i++) {
                Node node = associationClassNodes.item(i);
                UMLAssociationClass associationClass = readAssociationClass(node);
                associations.put(associationClass.getId(), associationClass);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addRelation(associationClass);
            }

            // Every ownedAttribute is handled only after all classes, interfaces and association
            // classes exist, since each attribute goes to the owner named by its parent's id.
            NodeList ownedAttributeNodes = (NodeList) xpath.compile("//ownedAttribute").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < ownedAttributeNodes.getLength(); i++) {
                Node node = ownedAttributeNodes.item(i);
                // An ownedAttribute with an association attribute is an association end; it is
                // only stored as a member here and is joined to its association in the memberEnd
                // pass.
                if (isAssociationReference(node)) {
                    UMLAssociationMember member = readAssociationMember(node);
                    associationsMembers.put(member.getId(), member);
                } else {
                    UMLAttribute attribute = readAttribute(node);
                    // An owner id that is not in classes is taken to be an interface.
                    String ownerId = ((Element) node.getParentNode()).getAttribute("xmi:id");
                    if (classes.containsKey(ownerId)) {
                        classes.get(ownerId).addAttribute(attribute);
                    } else {
                        interfaces.get(ownerId).addAttribute(attribute);
                    }
                }
            }

            // Operations follow the same owner rule as attributes: class first, otherwise
            // interface.
            NodeList ownedOperationNodes = (NodeList) xpath.compile("//ownedOperation").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < ownedOperationNodes.getLength(); i++) {
                Node node = ownedOperationNodes.item(i);
                UMLOperation operation = readOperation(node);
                String ownerId = ((Element) node.getParentNode()).getAttribute("xmi:id");
                if (classes.containsKey(ownerId)) {
                    classes.get(ownerId).addOperation(operation);
                } else {
                    interfaces.get(ownerId).addOperation(operation);
                }
            }

            // Associations start with only name, id and visibility; their members arrive in the
            // memberEnd pass.
            NodeList associationNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Association']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < associationNodes.getLength(); i++) {
                Node node = associationNodes.item(i);
                UMLAssociation association = readAssociation(node);
                associations.put(association.getId(), association);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addRelation(association);
            }

            // Owned ends must be in associationsMembers before the memberEnd pass below looks them
            // up.
            readAssociationsOwnedEnds();

            // Each memberEnd names a member by xmi:idref, and its parent element is the
            // association or association class. Both kinds sit in associations, so one lookup
            // serves them.
            NodeList memberEndNodes = (NodeList) xpath.compile("//memberEnd").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < memberEndNodes.getLength(); i++) {
                Node node = memberEndNodes.item(i);
                String memberId = ((Element) node).getAttribute("xmi:idref");
                UMLAssociationMember member = associationsMembers.get(memberId);
                String associationId = ((Element) node.getParentNode()).getAttribute("xmi:id");
                associations.get(associationId).addMember(member);
            }

            // A generalization element sits inside its specific class or interface, so the owning
            // package is its grandparent.
            NodeList generalizationNodes = (NodeList) xpath.compile("//generalization").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < generalizationNodes.getLength(); i++) {
                Node node = generalizationNodes.item(i);
                UMLGeneralization generalization = readGeneralization(node);
                generalizations.put(generalization.getId(), generalization);
                Element parentNode = (Element) node.getParentNode().getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addRelation(generalization);
            }

            // Realizations and dependencies come last because their endpoints are looked up in the
            // class, interface and package maps filled above.
            NodeList realizationNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Realization']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < realizationNodes.getLength(); i++) {
                Node node = realizationNodes.item(i);
                UMLRealization realization = readRealization(node);
                realizations.put(realization.getId(), realization);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addRelation(realization);
            }

            NodeList dependencyNodes = (NodeList) xpath.compile("//packagedElement[@*[name()='xmi:type']='uml:Dependency']").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < dependencyNodes.getLength(); i++) {
                Node node = dependencyNodes.item(i);
                UMLDependency dependency = readDependency(node);
                dependencies.put(dependency.getId(), dependency);
                Element parentNode = (Element) node.getParentNode();
                packages.get(parentNode.getAttribute("xmi:id")).addRelation(dependency);
            }



        } catch (XPathExpressionException ex) {
            // Only XPath errors are caught here; they are logged, and the model keeps whatever the
            // earlier passes had added.
            Logger.getLogger(UMLReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Model-defined data types pass false as the third argument, while the primitive types created
     * in readAttribute and readParameter pass true.
     */
    private UMLDataType readDataType(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        return new UMLDataType(name, id, false);
    }

    private UMLPackage readPackage(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        return new UMLPackage(name, id);
    }

    /**
     * Flags become true only for the exact string "true". getAttribute returns an empty string for
     * a missing attribute, so absent flags read as false.
     */
    private UMLClass readClass(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");

        String isAbstractValue = element.getAttribute("isAbstract");
        boolean isAbstract = false;
        if (isAbstractValue.equals("true")) {
            isAbstract = true;
        }

        String isActiveValue = element.getAttribute("isActive");
        boolean isActive = false;
        if (isActiveValue.equals("true")) {
            isActive = true;
        }

        String visibility = element.getAttribute("visibility");

        // Only the first taggedValue among all descendants, nested attributes and operations
        // included, is checked. When its tag is tabcodename, its value replaces the class name.
        Node taggedValueNode = element.getElementsByTagName("taggedValue").item(0);
        if (taggedValueNode != null) {
            Element taggedValueElement = (Element) taggedValueNode;
            if (taggedValueElement.getAttribute("tag").equals("tabcodename")) {
                name = taggedValueElement.getAttribute("value");
            }
        }

        UMLClass umlClass = new UMLClass(name, id, isAbstract, visibility, isActive);
        // Registering the class as a data type lets attributes and parameters that reference it by
        // xmi:idref resolve to this same object.
        dataTypes.put(id, umlClass);

        return umlClass;
    }

    /**
     * Collects an attribute's type, stereotype, tagged values, flags, multiplicity and default
     * value. The string fields stay empty and the default value stays null when the matching child
     * is missing.
     */
    private UMLAttribute readAttribute(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        String stereotype = new String();
        String attcode = new String();
        String fkParent = new String();
        String fkName = new String();
        String deleteRule = new String();
        String mandatory = new String();

        // getElementsByTagName searches all descendants and item(0) takes the first match, or null
        // when there is none, which leaves the type null.
        Node typeNode = element.getElementsByTagName("type").item(0);
        UMLDataType type = null;
        if (typeNode != null) {
            Element typeElement = (Element) typeNode;
            if (typeElement.getAttribute("xmi:type").equals("uml:PrimitiveType")) {
                String href = typeElement.getAttribute("href");
                // The primitive name is the text after '#': an href ending in #Integer gives
                // Integer. Without '#', indexOf returns -1, so the substring starts at 0 and the
                // whole href is used.
                String typeName = href.substring(href.indexOf("#") + 1, href.length());

                // The name serves as both map key and id, so every use of the same primitive
                // shares one UMLDataType.
                if (dataTypes.containsKey(typeName)) {
                    type = dataTypes.get(typeName);
                } else {
                    type = new UMLDataType(typeName, typeName, true);
                    dataTypes.put(typeName, type);
                }
            } else {
                // Other types resolve by xmi:idref to a data type or class already registered; an
                // id not yet in the map gives null.
                String idref = typeElement.getAttribute("xmi:idref");
                type = dataTypes.get(idref);
            }
        }

        Node stereotypeNode = element.getElementsByTagName("stereotype").item(0);

        if (stereotypeNode != null) {
            // Stereotype names are lower-cased, so PK and pk yield the same value.
            stereotype = ((Element) stereotypeNode).getAttribute("name").toLowerCase();
        }

        // The tag checks are independent ifs; when a tag occurs more than once, the last
        // occurrence in document order wins.
        NodeList taggedValues = element.getElementsByTagName("taggedValue");
        for (int i = 0; i != taggedValues.getLength(); i++) {
            Node taggedValueNode = taggedValues.item(i);
            if (taggedValueNode != null) {
                Element taggedValue = (Element) taggedValueNode;
                if (taggedValue.getAttribute("tag").equals("attcodename")) {
                    attcode = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("FKAttributeParent")) {
                    fkParent = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("fkname")) {
                    fkName = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("DeleteFKRule")) {
                    deleteRule = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("Mandatory")) {
                    mandatory = taggedValue.getAttribute("value");
                }

            }
        }


        String visibility = element.getAttribute("visibility");

        boolean isStatic = false;
        if (element.getAttribute("isStatic").equals("true")) {
            isStatic = true;
        }

        boolean isReadOnly = false;
        if (element.getAttribute("isReadOnly").equals("true")) {
            isReadOnly = true;
        }

        boolean isDerived = false;
        if (element.getAttribute("isDerived").equals("true")) {
            isDerived = true;
        }

        boolean isDerivedUnion = false;
        if (element.getAttribute("isDerivedUnion").equals("true")) {
            isDerivedUnion = true;
        }

        boolean isOrdered = false;
        if (element.getAttribute("isOrdered").equals("true")) {
            isOrdered = true;
        }

        boolean isUnique = false;
        if (element.getAttribute("isUnique").equals("true")) {
            isUnique = true;
        }

        // A space marks an absent bound. Only the first character of the value is kept: 0, 1 and *
        // survive intact, but 10 is stored as '1', and an empty value attribute makes charAt
        // throw.
        char lowerValue = ' ';
        char upperValue = ' ';
        Node lowerValueNode = element.getElementsByTagName("lowerValue").item(0);
        if (lowerValueNode != null) {
            lowerValue = ((Element) lowerValueNode).getAttribute("value").charAt(0);
        }
        Node upperValueNode = element.getElementsByTagName("upperValue").item(0);
        if (upperValueNode != null) {
            upperValue = ((Element) upperValueNode).getAttribute("value").charAt(0);
        }

        // The default value stays null, not empty, when there is no defaultValue child, which
        // tells an absent default apart from an empty one.
        Element defaultValueElement = (Element) element.getElementsByTagName("defaultValue").item(0);
        String defaultValue = null;
        if (defaultValueElement != null) {
            defaultValue = defaultValueElement.getAttribute("value");
        }

        return new UMLAttribute(name, id, visibility, type, isStatic, isReadOnly, isOrdered, isDerived, isDerivedUnion, isUnique,
                defaultValue, lowerValue, upperValue, stereotype, attcode, fkParent, fkName, deleteRule, mandatory);
    }

    /**
     * Flags follow the same exact-"true" rule as readClass.
     */
    private UMLOperation readOperation(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        String visibility = element.getAttribute("visibility");

        boolean isStatic = false;
        if (element.getAttribute("isStatic").equals("true")) {
            isStatic = true;
        }

        boolean isAbstract = false;
        if (element.getAttribute("isAbstract").equals("true")) {
            isAbstract = true;
        }

        UMLOperation operation = new UMLOperation(name, id, isAbstract, visibility, isStatic);

        // Parameters come back in document order, so the non-return parameters are added in
        // declaration order.
        NodeList parameterNodes = element.getElementsByTagName("ownedParameter");

        for (int i = 0; i != parameterNodes.getLength(); i++) {
            UMLOperationParameter parameter = readParameter(parameterNodes.item(i));
            // A parameter with direction return is not added as a parameter: its type becomes the
            // return type and marks the operation as a function. If several are present, the last
            // one sets the type.
            if (parameter.getDirection().equals("return")) {
                operation.setReturnType(parameter.getDataType());
                operation.setIsFunction(true);
            } else {
                operation.addParameter(parameter);
            }
        }

        return operation;
    }

    /**
     * Resolves the type exactly as readAttribute does and shares the same primitive cache.
     * direction is the raw attribute, an empty string when it is absent.
     */
    private UMLOperationParameter readParameter(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        Element defaultValueElement = (Element) element.getElementsByTagName("defaultValue").item(0);
        String direction = element.getAttribute("direction");
        String defaultValue = null;
        if (defaultValueElement != null) {
            defaultValue = defaultValueElement.getAttribute("value");
        }

        Node typeNode = element.getElementsByTagName("type").item(0);
        UMLDataType type = null;
        if (typeNode != null) {
            Element typeElement = (Element) typeNode;
            if (typeElement.getAttribute("xmi:type").equals("uml:PrimitiveType")) {
                String href = typeElement.getAttribute("href");
                String typeName = href.substring(href.indexOf("#") + 1, href.length());

                if (dataTypes.containsKey(typeName)) {
                    type = dataTypes.get(typeName);
                } else {
                    type = new UMLDataType(typeName, typeName, true);
                    dataTypes.put(typeName, type);
                }
            } else {
                String idref = typeElement.getAttribute("xmi:idref");
                type = dataTypes.get(idref);
            }
        }
        return new UMLOperationParameter(name, id, type, defaultValue, direction);
    }

    /**
     * An ownedAttribute counts as an association end exactly when it has an association attribute,
     * whatever that attribute's value.
     */
    private boolean isAssociationReference(Node node) {
        if (((Element) node).hasAttribute("association")) {
            return true;
        }

        return false;
    }

    /**
     * Reuses readAttribute for name, id, visibility, flags and multiplicity, then reads the parts
     * that belong to an end: navigability, aggregation, target class and foreign-key tagged
     * values.
     */
    private UMLAssociationMember readAssociationMember(Node node) {
        UMLAttribute baseAttribute = readAttribute(node);

        Element element = (Element) node;
        String name = baseAttribute.getName();
        String id = baseAttribute.getId();
        String visibility = baseAttribute.getVisibility();
        boolean readOnly = baseAttribute.isReadOnly();
        boolean ordered = baseAttribute.isOrdered();
        boolean derived = baseAttribute.isDerived();
        boolean derivedUnion = baseAttribute.isDerivedUnion();
        boolean unique = baseAttribute.isUnique();
        char lowerMultiplicityValue = baseAttribute.getLowerMultiplicityValue();
        char upperMultiplicityValue = baseAttribute.getUpperMultiplicityValue();
        String fkParent = new String();
        String fkName = new String();
        String deleteRule = new String();
        String mandatory = new String();

        // Ends are navigable unless isNavigable is exactly false, so a missing attribute means
        // navigable.
        boolean navigable = true; 
        if (element.getAttribute("isNavigable").equals("false")) {
            navigable = false;
        }

        // shared maps to AGGREGATION and composite to COMPOSITION; anything else, a missing
        // attribute included, maps to NONE.
        String aggregationValue = element.getAttribute("aggregation");
        UMLAggregationType type;
        if (aggregationValue.equals("shared")) {
            type = UMLAggregationType.AGGREGATION;
        } else if (aggregationValue.equals("composite")) {
            type = UMLAggregationType.COMPOSITION;
        } else {
            type = UMLAggregationType.NONE;
        }

        // The target class comes from the type child's xmi:idref. With no type child, typeId stays
        // null and HashMap.get(null) returns null, as it also does when the target is an
        // interface.
        Node typeNode = element.getElementsByTagName("type").item(0);
        String typeId = null;
        if (typeNode != null) {
            typeId = ((Element) typeNode).getAttribute("xmi:idref");
        }
        UMLClass umlClass = classes.get(typeId);

        // Only the foreign-key related tags are read here, and again the last occurrence of each
        // tag wins.
        NodeList taggedValues = element.getElementsByTagName("taggedValue");
        for (int i = 0; i != taggedValues.getLength(); i++) {
            Node taggedValueNode = taggedValues.item(i);
            if (taggedValueNode != null) {
                Element taggedValue = (Element) taggedValueNode;
                if (taggedValue.getAttribute("tag").equals("FKAttributeParent")) {
                    fkParent = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("fkname")) {
                    fkName = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("DeleteFKRule")) {
                    deleteRule = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("Mandatory")) {
                    mandatory = taggedValue.getAttribute("value");
                }

            }
        }


        return new UMLAssociationMember(name, id, visibility, null, readOnly, ordered, derived, derivedUnion,
                unique, lowerMultiplicityValue, upperMultiplicityValue, null, null, fkParent, fkName, deleteRule, navigable, type,
                umlClass, mandatory);
    }

    /**
     * Turns every ownedEnd, an end owned by its association rather than by a class, into a member
     * with an empty name, false flags and space bounds, keyed by xmi:id for the memberEnd pass.
     */
    private void readAssociationsOwnedEnds() {
        try {
            NodeList ownedEndNodes = (NodeList) xpath.compile("//ownedEnd").evaluate(document, XPathConstants.NODESET);

            for (int i = 0; i < ownedEndNodes.getLength(); i++) {
                Element element = (Element) ownedEndNodes.item(i);

                String id = element.getAttribute("xmi:id");
                String visibility = element.getAttribute("visibility");


                // Unlike ownedAttribute ends, an owned end names its target in a type attribute
                // rather than in a type child element.
                String typeId = element.getAttribute("type");
                UMLClass umlClass = classes.get(typeId);


                // Navigability and aggregation use the same rules as readAssociationMember.
                String navigableValue = element.getAttribute("isNavigable");
                boolean navigable = true;
                if (navigableValue.equals("false")) {
                    navigable = false;
                }

                String aggregationValue = element.getAttribute("aggregation");
                UMLAggregationType type = UMLAggregationType.NONE;
                if (aggregationValue.equals("shared")) {
                    type = UMLAggregationType.AGGREGATION;
                } else if (aggregationValue.equals("composite")) {
                    type = UMLAggregationType.COMPOSITION;
                } else {
                    type = UMLAggregationType.NONE;
                }

                UMLAssociationMember member = new UMLAssociationMember("", id, visibility, null, false, false,
                        false, false, false, ' ', ' ', null, null, null, null, null, navigable, type,
                        umlClass, null);

                associationsMembers.put(id, member);
            }
        } catch (XPathExpressionException ex) {
            Logger.getLogger(UMLReader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Reads only name, id and visibility; readModel adds the members later.
     */
    private UMLAssociation readAssociation(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        String visibility = element.getAttribute("visibility");

        return new UMLAssociation(name, id, visibility);
    }

    private UMLInterface readInterface(Node node) {
        Element element = (Element) node;
        String name = element.getAttribute("name");
        String id = element.getAttribute("xmi:id");
        String visibility = element.getAttribute("visibility");

        UMLInterface umlInterface = new UMLInterface(name, id, visibility);

        return umlInterface;
    }

    /**
     * The general attribute names the parent type and the enclosing element is the child; each is
     * looked up as a class first, then as an interface.
     */
    private UMLGeneralization readGeneralization(Node node) {
        Element element = (Element) node;
        String fkParent = new String();
        String fkName = new String();
        String deleteRule = new String();
        String mandatory = new String();

        String id = element.getAttribute("xmi:id");
        String generalId = element.getAttribute("general");
        UMLElement general;
        if (classes.containsKey(generalId)) {
            general = classes.get(generalId);
        } else {
            general = interfaces.get(generalId);
        }

        Element parentNode = (Element) element.getParentNode();
        String parentId = parentNode.getAttribute("xmi:id");
        UMLElement child;
        if (classes.containsKey(parentId)) {
            child = classes.get(parentId);
        } else {
            child = interfaces.get(parentId);
        }

        // Tagged values are read from the whole child element, so tags on its attributes and
        // operations are seen as well; the last occurrence of each tag wins.
        NodeList taggedValues = parentNode.getElementsByTagName("taggedValue");
        for (int i = 0; i != taggedValues.getLength(); i++) {
            Node taggedValueNode = taggedValues.item(i);
            if (taggedValueNode != null) {
                Element taggedValue = (Element) taggedValueNode;

                if (taggedValue.getAttribute("tag").equals("FKAttributeParent")) {
                    fkParent = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("fkname")) {
                    fkName = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("DeleteFKRule")) {
                    deleteRule = taggedValue.getAttribute("value");
                }
                if (taggedValue.getAttribute("tag").equals("Mandatory")) {
                    mandatory = taggedValue.getAttribute("value");
                }

            }
        }

        return new UMLGeneralization("", id, general, child, fkParent, fkName, deleteRule, mandatory);
    }

    /**
     * The supplier is looked up only among interfaces and the client only among classes; an id
     * found in neither map gives null.
     */
    private UMLRealization readRealization(Node node) {
        Element element = (Element) node;
        String id = element.getAttribute("xmi:id");
        String supplierId = element.getAttribute("supplier");
        String clientId = element.getAttribute("client");

        UMLInterface umlInterface = interfaces.get(supplierId);
        UMLClass umlClass = classes.get(clientId);

        return new UMLRealization("", id, umlInterface, umlClass);
    }

    /**
     * Each endpoint is resolved by checking packages, then classes, then interfaces; an id in none
     * of them yields null from the interface map.
     */
    private UMLDependency readDependency(Node node) {
        Element element = (Element) node;
        String id = element.getAttribute("xmi:id");

        String supplierId = element.getAttribute("supplier");
        UMLElement supplier;
        if (packages.containsKey(supplierId)) {
            supplier = packages.get(supplierId);
        } else if (classes.containsKey(supplierId)) {
            supplier = classes.get(supplierId);
        } else {
            supplier = interfaces.get(supplierId);
        }

        String clientId = element.getAttribute("client");
        UMLElement client;
        if (packages.containsKey(clientId)) {
            client = packages.get(clientId);
        } else if (classes.containsKey(clientId)) {
            client = classes.get(clientId);
        } else {
            client = interfaces.get(clientId);
        }

        return new UMLDependency("", id, supplier, client);
    }

    /**
     * Reads the same element twice. As a class, it is registered in classes, typesReference and,
     * through readClass, dataTypes. As an association, it supplies the id and visibility. The
     * result wraps the class and takes its name, which a tabcodename tagged value may have
     * replaced.
     */
    private UMLAssociationClass readAssociationClass(Node node) {
        UMLClass umlClass = readClass(node);
        classes.put(umlClass.getId(), umlClass);
        typesReference.put(umlClass.getId(), umlClass);
        UMLAssociation association = readAssociation(node);
        UMLAssociationClass associationClass = new UMLAssociationClass(umlClass.getName(), association.getId(), association.getVisibility(), umlClass);
        associationClass.setMembers(association.getMembers());

        return associationClass;
    }
}
