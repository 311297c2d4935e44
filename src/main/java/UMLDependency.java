/**
 * A relation linking a client element to a supplier element, both replaceable through setters.
 * show prints one line, "Dependency--->" then the supplier name and the client name separated by a
 * comma, so both ends must be non-null.
 */
public class UMLDependency extends UMLRelation {
    private UMLElement supplier;
    private UMLElement client;
    
    public UMLDependency(String name,String
        id,UMLElement supplier,UMLElement client){
        super(name,id);
        this.supplier = supplier;
        this.client = client;
    }
    
    public void setSupplier(UMLElement supplier){
        this.supplier = supplier;
    }
    
    public UMLElement getSupplier(){
        return supplier;
    }
    
    public void setClient(UMLElement client){
        this.client = client;
    }
    
    public UMLElement getClient(){
        return client;
    }
    
    public void show(){
        System.out.println("Dependency--->"+this.supplier.getName()+", "+this.client.getName());
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
