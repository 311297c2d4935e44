/**
 * Abstract class representing a UML property with its data type,
 * multiplicity and foreign key details
 */
public abstract class UMLProperty extends UMLElement {

    /**
     * Stored as a free-form String; nothing in this class checks it against a fixed set of
     * visibility keywords.
     */
    private String visibility;

    private UMLDataType dataType;

    private boolean isReadOnly;

    private boolean isDerived;

    private boolean isDerivedUnion;

    private boolean isOrdered;

    private boolean isUnique;

    /**
     * Each multiplicity bound is a single char, so a bound needs to fit in one character; a
     * two-digit bound such as 10 cannot be held here.
     */
    private char lowerMultiplicityValue;

    private char upperMultiplicityValue;

    private String stereotype;

    private String codename;

    /**
     * The four foreign-key strings below are plain values set by the constructor or their setters;
     * this class never derives or validates them.
     */
    private String FKAttributeParent;

    private String fkname;

    private String DeleteFKRule;

    /**
     * Held as a String rather than a boolean, so its meaning depends entirely on what the caller
     * passes.
     */
    private String Mandatory;


    /**
     * Callers pass the flags in the order readOnly, ordered, derived, derivedUnion, unique, which
     * differs from the field order. All five are boolean, so a swapped argument still compiles.
     * The last four strings fill FKAttributeParent, fkname, DeleteFKRule and Mandatory in that
     * order.
     */
    public UMLProperty(String name, String id, String visibility, UMLDataType dataType, boolean isReadOnly,
                       boolean isOrdered, boolean isDerived, boolean isDerivedUnion, boolean isUnique,
                       char lowerMultiplicityValue, char upperMultiplicityValue, String stereotype, String codename, String FKAttributeParent, String fkname, String DeleteFKRule, String Mandatory) {
        // Java requires the superclass call first; name and id are kept by UMLElement, not by this
        // class.
        super(name, id);
        this.visibility = visibility;
        this.dataType = dataType;
        // Fields are assigned in a different order from the parameters, but each flag goes to its
        // same-named field, so reordering these lines changes nothing.
        this.isDerived = isDerived;
        this.isReadOnly = isReadOnly;
        this.isDerivedUnion = isDerivedUnion;
        this.isOrdered = isOrdered;
        this.isUnique = isUnique;
        // Both bounds are copied as given, with no check that the lower bound is at most the
        // upper.
        this.lowerMultiplicityValue = lowerMultiplicityValue;
        this.upperMultiplicityValue = upperMultiplicityValue;
        this.stereotype = stereotype;
        this.codename = codename;
        this.FKAttributeParent = FKAttributeParent;
        this.fkname = fkname;
        this.DeleteFKRule = DeleteFKRule;
        this.Mandatory = Mandatory;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getVisibility() {
        return visibility;
    }

    /**
     * Replaces the data type without any null check, so getDataType can later return null.
     */
    public void setDataType(UMLDataType dataType) {
        this.dataType = dataType;
    }

    public UMLDataType getDataType() {
        return dataType;
    }

    public boolean isDerived() {
        return isDerived;
    }

    public boolean isDerivedUnion() {
        return isDerivedUnion;
    }

    public boolean isOrdered() {
        return isOrdered;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * Flag setters use the setIsX form while the getters use isX, so the pairs do not follow one
     * naming pattern.
     */
    public void setIsDerived(boolean value) {
        this.isDerived = value;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setIsDerivedUnion(boolean value) {
        this.isDerivedUnion = value;
    }

    public void setIsOrdered(boolean value) {
        this.isOrdered = value;
    }

    public void setIsReadOnly(boolean value) {
        this.isReadOnly = value;
    }

    public void setIsUnique(boolean value) {
        this.isUnique = value;
    }

    public void setLowerMultiplicityValue(char lowerMultiplicityValue) {
        this.lowerMultiplicityValue = lowerMultiplicityValue;
    }

    public char getLowerMultiplicityValue() {
        return lowerMultiplicityValue;
    }

    public void setUpperMultiplicityValue(char upperMultiplicityValue) {
        this.upperMultiplicityValue = upperMultiplicityValue;
    }

    public char getUpperMultiplicityValue() {
        return upperMultiplicityValue;
    }

    public String getFKAttributeParent() {
        return FKAttributeParent;
    }


    /**
     * The lowercase spelling getfkname, and setfkname below, must be matched exactly by callers.
     */
    public String getfkname() {
        return fkname;
    }

    public String getDeleteFKRule() {
        return DeleteFKRule;
    }

    public String getMandatory() {
        return Mandatory;
    }


    /**
     * These one-line setters overwrite the stored string unconditionally, including with null.
     */
    public void setFKAttributeParent(String FKAttributeParent) { this.FKAttributeParent = FKAttributeParent; }

    public void setfkname(String fkname) { this.fkname = fkname; }

    public void setDeleteFKRule(String DeleteFKRule) { this.DeleteFKRule = DeleteFKRule; }

    public void setMandatory(String Mandatory) {
        this.Mandatory = Mandatory;
    }
}
