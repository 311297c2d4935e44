/**
 * A named type element flagged with whether it belongs to the model; toString returns the name.
 * The no-argument show does nothing, and UMLClass does not override it, so UMLModel's data-type
 * pass prints nothing.
 */
public class UMLDataType extends UMLElement {
    private boolean belongsToModel;
    
    public UMLDataType(){
        
    }
    
    public UMLDataType(String name,String id,boolean belongsToModel){
        super(name,id);
        this.belongsToModel = belongsToModel;
    }
    
    public void setBelongsToModel(boolean belongsToModel){
        this.belongsToModel = belongsToModel;
    }
    
    public boolean belongsToModel(){
        return belongsToModel;
    }
    
    public void show(){
        
    }
    
    public String toString(){
	return this.getName();
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
