/*
 * Describes a class attribute: a property plus a static flag, default value, stereotype, codename,
 * foreign-key details and a Mandatory text flag. UMLClass.show calls show for each attribute to
 * add a six-column row keyed by the class name; store prints a short debug block to standard
 * output instead.
 */
import java.util.Vector;

public class UMLAttribute extends UMLProperty{
    
    private boolean isStatic;
    private String defaultValue;
    private String stereotype;
    private String codename;
    private String FKAttributeParent;
    private String fkname;
    private String DeleteFKRule;
    private String Mandatory;
    
    public UMLAttribute(String name,String
    id,String visibility,UMLDataType dataType,boolean
    isStatic,boolean isReadOnly,boolean isOrdered,boolean isDerived,boolean
    isDerivedUnion,boolean isUnique,String defaultValue,char umlMinMult,char
    umlMaxMult,String stereotype,String codename,String FKAttributeParent,String fkname,String DeleteFKRule,String Mandatory){
        // The extra values go both to the super constructor and to the fields here; the getters
        // and setters in this class read and write these local copies.
        super(name,id,visibility,dataType,isReadOnly,isOrdered,isDerived,isDerivedUnion,isUnique, umlMinMult,umlMaxMult,stereotype,codename,FKAttributeParent,fkname,DeleteFKRule,Mandatory);
        
        
        this.isStatic = isStatic;
        this.defaultValue = defaultValue;
        this.stereotype = stereotype;
        this.codename= codename;
        this.FKAttributeParent = FKAttributeParent;
        this.fkname = fkname;
        this.DeleteFKRule = DeleteFKRule;
        this.Mandatory = Mandatory;
        
    }
    
    public boolean isStatic(){
        return isStatic;
    }
    
    public void setIsStatic(boolean isStatic){
        this.isStatic = isStatic;
    }
    
    public String getDefaultValue(){
        return defaultValue;
    }
    
    public String getStereotype(){
        return stereotype;
    }
    
    public String getCodename(){
        return codename;
    }
    
    public String getFKAttributeParent(){
        return FKAttributeParent;
    }
    
    public String getfkname(){
        return fkname;
    }
    
    public String getDeleteFKRule(){
        return DeleteFKRule;
    }
    
    public String getMandatory(){
        return Mandatory;
    }
    
    public void setStereotype(String stereotype){
        this.stereotype = stereotype;
    }
    
    public void setCodename(String codename){
        this.codename = codename;
    }
    
    public void setFKAttributeParent(String FKAttributeParent){
        this.FKAttributeParent = FKAttributeParent;
    }
    
    public void setfkname(String fkname){
        this.fkname = fkname;
    }
    
    public void setDeleteFKRule(String DeleteFKRule){
        this.DeleteFKRule = DeleteFKRule;
    }
    
    public void setMandatory(String Mandatory){
        this.Mandatory = Mandatory;
    }
    
    public void setDefaultValue(String defaultValue){
        this.defaultValue = defaultValue;
    }
        
    /**
     * Row layout: class name, name or codename, nullability, type name, uniqueness and lowercased
     * stereotype. Mandatory, stereotype and codename must be non-null, since each is dereferenced.
     */
    public void show(String className, Vector ClassesAttributes){
        String[] attribute;
        
        attribute=new String[6];
        
        attribute[0]=className;
        attribute[1]=this.getName();
        
        // The comparison ignores case, so "TRUE" gives "not null"; "yes" or an empty string gives
        // "null".
        if(this.Mandatory.toLowerCase().equals("true"))
            attribute[2] ="not null";
        else
            attribute[2] ="null";
        
        // A missing type is written as the text "null", not as a null entry.
        if(this.getDataType()!=null)
            attribute[3]= this.getDataType().getName();
        else
            attribute[3]= "null";
        
        if(this.isUnique() == true)
            attribute[4]= "true";
        else
            attribute[4]= "false";
        
        // Lowercased, so "Id" and "ID" both become "id".
        attribute[5]= this.getStereotype().toLowerCase();
        
        // A non-empty codename replaces the attribute name
        if(!(this.getCodename().equals("")))
            attribute[1] = this.getCodename();
        
        // The row is added only after the codename swap, so column 1 holds the final name.
        ClassesAttributes.add(attribute);
        
        if(this.getDataType() != null){
        }
    }
    
    /**
     * Prints a header with the name, the type name only when a type is set, then the default
     * value, which shows as "null" when unset.
     */
    public void store(){
        System.out.println("---Atributo "+this.getName()+"---");
        if(this.getDataType() != null)
            System.out.println("DataType: "+this.getDataType().getName()+"------");
        
        System.out.println("defaultValue: "+defaultValue);
                
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
