/*
 * Models an operation with ordered parameters, abstract and static flags, visibility and a return
 * type. The return type and function flag start unset and are filled through setters after
 * construction. show prints the operation's fields to standard output, then each parameter's
 * block; UMLClass.show and UMLInterface.show call it per operation.
 */
import java.util.ArrayList;

public class UMLOperation extends UMLElement {
    private ArrayList<UMLOperationParameter> parameters;
    private boolean isAbstract;
    private String visibility;
    private UMLDataType returnType;
    private boolean isFunction;
    private boolean isStatic;
    
    public UMLOperation(String name,String
    id,boolean isAbstract,String
    visibility,boolean isStatic){
        
        super(name,id);
        parameters = new ArrayList<UMLOperationParameter>();
        this.isAbstract = isAbstract;
        this.visibility = visibility;
        // Stays null until setReturnType is called; show then prints "return type: null".
        this.returnType = null;
        this.isFunction = false;
this.isStatic = isStatic;
    }
    
    /**
     * Returns the list itself, so parameters added through it appear in show as well.
     */
    public ArrayList<UMLOperationParameter> getParameters(){
        return parameters;
    }
    
    public void setAbstract(boolean isAbstract){
        this.isAbstract = isAbstract;
    }
    
    public boolean isAbstract(){
        return isAbstract;
    }
    
    public void setVisibility(String visibility){
        this.visibility = visibility;
    }
    
    public String getVisibility(){
        return visibility;
    }
    
    public UMLDataType getReturnType(){
        return returnType;
    }
    
    public void setReturnType(UMLDataType returnType){
        this.returnType = returnType;
    }
    
    public void addParameter(UMLOperationParameter parameter){
        parameters.add(parameter);
    }
    
    public boolean isStatic(){
        return isStatic;
    }
    
    public void setIsStatic(boolean isStatic){
        this.isStatic = isStatic;
    }
    
    public boolean isFunction(){
        return isFunction;
    }
    
    public void setIsFunction(boolean isFunction){
        this.isFunction = isFunction;
    }
    
    public void show(){
        System.out.println("---Operation "+this.getName()+"---");
        System.out.println("isAbstract: "+this.isAbstract);
        System.out.println("visibility: "+this.visibility);
        // Concatenation uses UMLDataType.toString, so a set type prints as its name.
        System.out.println("return type: "+this.returnType);
        System.out.println("isFunction: "+this.isFunction);
        System.out.println("isStatic: "+this.isStatic());
        
        // Parameters print in insertion order, between this header and the footer below.
        for(int i=0; i != parameters.size(); i++){
            parameters.get(i).show();
        }
        System.out.println("------");
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
