/*
 * Models an interface with visibility, attributes and operations, each list replaceable or
 * appendable. show prints a header, the visibility, each operation's block and a footer to
 * standard output; attributes are not printed.
 */
import java.util.ArrayList;

public class UMLInterface extends UMLElement {
    private String visibility;
    private ArrayList<UMLAttribute> attributes;
    private ArrayList<UMLOperation> operations;
    
    public UMLInterface(String name,String
        id,String visibility){
        super(name,id);
        this.visibility = visibility;
        attributes = new ArrayList<UMLAttribute>();
        operations = new ArrayList<UMLOperation>();
    }
    
    public void setAttributes(ArrayList<UMLAttribute> attributes){
        this.attributes = attributes;
    }
    
    public ArrayList<UMLAttribute> getAttributes(){
        return attributes;
    }
    
    public void addAttribute(UMLAttribute attribute){
        attributes.add(attribute);
    }
    
    public void setOperations(ArrayList<UMLOperation> operations){
        this.operations = operations;
    }
    
    public ArrayList<UMLOperation> getOperations(){
        return operations;
    }
    
    public void addOperation(UMLOperation operation){
        operations.add(operation);
    }
    
    public void setVisibility(String visibility){
        this.visibility = visibility;
    }
    
    public String getVisibility(){
        return visibility;
    }
    
    /**
     * Output starts with "---Interface name---" and ends with "------"; each operation prints its
     * own block between them.
     */
    public void show(){
        System.out.println("---Interface "+this.getName()+"---");
        System.out.println("visibility: "+this.visibility);
        
        for(int i=0; i != attributes.size(); i++){
        }
        
        // setOperations can store null, so the operation loop is guarded.
        if(operations != null){
            for(int i=0; i != operations.size(); i++){
                operations.get(i).show();
            }
        }
        System.out.println("------");
    }

    /**
     * Returns without doing anything, whereas most types here throw UnsupportedOperationException.
     */
    public void toCO3L() {
    }
}
