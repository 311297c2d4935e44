/**
 * A named operation parameter with a data type, default value and direction text, each settable
 * after construction. show prints a block to standard output: a "---Parametro name---" header, the
 * type through UMLDataType.toString, so its name, then the default value, the direction and a
 * "------" footer. UMLOperation.show calls it for each parameter, so these blocks appear inside an
 * operation's block.
 */
public class UMLOperationParameter extends UMLElement {
    private UMLDataType dataType;
    private String defaultValue;
    private String direction;
    
    public UMLOperationParameter(String name,String
    id,UMLDataType dataType,String defaultValue,String direction){
        
        super(name,id);
        this.dataType = dataType;
        this.defaultValue = defaultValue;
        this.direction = direction;
    }
    
    public UMLDataType getDataType(){
        return dataType;
    }
    
    public String getDefaultValue(){
        return defaultValue;
    }
    
    public String getDirection(){
        return direction;
    }
    
    public void setDataType(UMLDataType dataType){
        this.dataType = dataType;
    }
    
    public void setDirection(String direction){
        this.direction = direction;
    }
    
    public void setDefaultValue(String defaultValue){
        this.defaultValue = defaultValue;
    }
    
    /**
     * A null dataType (an interface or no type), defaultValue or direction prints as "null".
     */
    public void show(){
        System.out.println("---Parametro "+this.getName()+"---");
        System.out.println("DataType: "+this.dataType);
        System.out.println("defaultValue: "+this.defaultValue);
        System.out.println("direction: "+this.direction);
        System.out.println("------");
    }

    public void toCO3L() {
        throw new UnsupportedOperationException("Not supported yet.");
    } 
}
