/*
 * An association that also owns a class: show writes the association row flagged "1", then the
 * class's attribute rows.
 */
import java.util.Vector;

public class UMLAssociationClass extends UMLAssociation {
    private UMLClass clas;
    
    public UMLAssociationClass(String name, String id,String visibility,UMLClass clas){
        super(name,id,visibility);
        this.clas = clas;
    }
    
    public void setClas(UMLClass clas){
        this.clas = clas;
    }
    
    public UMLClass getClas(){
        return clas;
    }
    
    public void show(Vector associations,Vector associationsMembers,Vector generalizations,Vector classes,Vector attributes, int ajuste){
        super.show(associations,associationsMembers,generalizations,classes,attributes,1);
        // true keeps the class name out of the class list; attributes and operations still follow.
        clas.show(classes,attributes, true);
    }

    public void toCO3L() {
    }
    
}
