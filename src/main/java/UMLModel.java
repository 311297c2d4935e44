/*
 * Root of a model: one main package plus a list of data types. show hands the output vectors to
 * the main package with ajuste 0, then calls each data type's no-argument show; store forwards to
 * the main package.
 */
import java.util.ArrayList;
import java.util.Vector;

public class UMLModel extends UMLElement {
    private UMLPackage Mainpackage;
    private ArrayList<UMLDataType> dataTypes;
    
    /**
     * Leaves the main package and data-type list null, so addDataType, show and store throw until
     * they are set.
     */
    public UMLModel(){

    }
    
    public UMLModel(String name,String id){
        super(name,id);
        dataTypes = new ArrayList<UMLDataType>();
    }
    
    public UMLPackage getMainpackage(){
        return Mainpackage;
    }
    
    public void setMainpackage(UMLPackage umlPackage){
        Mainpackage = umlPackage;
    }
    
    public void setDataTypes(ArrayList<UMLDataType> dataTypes){
        this.dataTypes = dataTypes;
    }
    
    public ArrayList<UMLDataType> getDataTypes(){
        return dataTypes;
    }
    
    public void addDataType(UMLDataType dataType){
        dataTypes.add(dataType);
    }
    
    public void show(Vector associations,Vector associationsMembers,Vector generalization,Vector classes,Vector attributes,int ajuste){
        Mainpackage.show(associations,associationsMembers,generalization,classes,attributes,0);
        
        for(int i=0; i != dataTypes.size(); i++){
            dataTypes.get(i).show();
        }
    }
    
    public void store(){
        Mainpackage.store();
    }
    public void toCO3L(){
        throw new UnsupportedOperationException("Not supported yet.");
    }

    
}
