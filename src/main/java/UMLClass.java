/*
 * Models a class as a data type that belongs to the model, with its own attribute and operation
 * lists. show lists the class name, adds one row per attribute keyed by that name, and prints each
 * operation to standard output; UMLPackage and UMLAssociationClass are the callers shown. store
 * only prints a header line.
 */
import java.util.ArrayList;
import java.util.Vector;

public class UMLClass extends UMLDataType {
    private ArrayList<UMLAttribute> attributes;
    private ArrayList<UMLOperation> operations;
    private boolean isAbstract;
    private String visibility;
    private String codenameType;
    private boolean isActive;
    
    /**
     * Leaves name, id and visibility unset and both flags false; only the two lists are created.
     */
    public UMLClass(){
        attributes = new ArrayList<UMLAttribute>();
        operations = new ArrayList<UMLOperation>();
    }
    
    public UMLClass(String name,
                    String id,
                    boolean isAbstract,
                    String visibility,
                    boolean isActive){
        // true marks the class as belonging to the model.
        super(name,id, true);
        this.isAbstract = isAbstract;
        this.visibility = visibility;
        attributes = new ArrayList<UMLAttribute>();
        operations = new ArrayList<UMLOperation>();
        this.isActive = isActive;
    }
    
    public void addOperation(UMLOperation operation){
        operations.add(operation);
    }
    
    public void addAttribute(UMLAttribute attribute){
        attributes.add(attribute);
    }
    
    public void setIsAbstract(boolean isAbstract){
        this.isAbstract = isAbstract;
    }
    
    public void setIsActive(boolean isActive){
        this.isActive = isActive;
    }
    
    public void setVisibility(String visibility){
        this.visibility = visibility;
    }
    
    public ArrayList<UMLOperation> getOperations(){
        return this.operations;
    }
    
    public void setAttributes(ArrayList<UMLAttribute> attributes){
        this.attributes = attributes;
    }
    
    public void setOperations(ArrayList<UMLOperation> operations){
        this.operations = operations;
    }
    
    public ArrayList<UMLAttribute> getAttributes(){
        return this.attributes;
    }
    
    public String getVisibility(){
        return this.visibility;
    }
    
    public boolean isAbstract(){
        return this.isAbstract;
    }
    
    public boolean isActive(){
        return this.isActive;
    }
    
    /**
     * hasClas is true when called from UMLAssociationClass; then, or when the class is abstract,
     * the name is not listed, but attribute rows and operations are still emitted. For example an
     * abstract class with two attributes adds no name and two rows.
     */
    public void show(Vector classes,Vector ClassesAttributes, boolean hasClas){
        if(hasClas == false && isAbstract == false)
            classes.add(this.getName());
        
        for(int i = 0; i != attributes.size(); i++){
            attributes.get(i).show(this.getName(),ClassesAttributes);
            
        }
        
        // setOperations can store null, so the list is checked before printing.
        if(operations != null){
            for(int i = 0; i != operations.size(); i++){
                operations.get(i).show();
            }
        }
    
    }
    
    public void store(){
        System.out.println("---Class "+this.getName()+"---");
        
        for(int i=0; i != attributes.size(); i++){            
        }
        
        
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    }
}
