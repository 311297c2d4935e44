/**
 * Base of every model element: a name and the element's xmi:id. getName hands back the stored
 * String itself, since UMLtoRelational matches names by identity.
 */
public abstract class UMLElement {
    private String name;
    private String id;

    public UMLElement(){

    }

    public UMLElement(String name,String id){
        this.name = name;
        this.id = id;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getId(){
        return id;
    }

    public abstract void toCO3L();
}
