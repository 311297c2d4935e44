/*
 * Models a generalization between a general element and a specialized one, carrying foreign-key
 * details: parent attribute, key name, delete rule and a Mandatory text. UMLPackage.show calls
 * show once per generalization, which adds one row to a shared vector while the other vectors pass
 * through untouched.
 */
import java.util.Vector;

public class UMLGeneralization extends UMLRelation {
    private UMLElement general;
    private UMLElement particularization;
    private String FKAttributeParent;
    private String fkname;
    private String DeleteFKRule;
    private String Mandatory;
    
    public UMLGeneralization(String name,String
        id,UMLElement general,UMLElement particularization,String FKAttributeParent,String fkname,String DeleteFKRule, String Mandatory){
        super(name,id);
        this.general = general;
        this.particularization = particularization;
        this.FKAttributeParent = FKAttributeParent;
        this.fkname = fkname;
        this.DeleteFKRule = DeleteFKRule;
        this.Mandatory = Mandatory;
    }
    
    public void setGeneral(UMLElement general){
        this.general = general;
    }
    
    public void setParticularization(UMLElement particularization){
        this.particularization = particularization;
    }
    
    public UMLElement getGeneral(){
        return general;
    }
    
    public UMLElement getParticularization(){
        return particularization;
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
    
    /**
     * Adds one 5-column row to the third vector: general, particular name, FK parent, FK name,
     * delete rule. Mandatory is not written. The other vectors and ajuste are ignored.
     */
    public void show(Vector associations,Vector associationsMembers,Vector generalization,Vector classes,Vector attributes,int ajuste){
        
        String[] member;
        
        member=new String[5];
        
        // The general end is written with toString, which for a UMLDataType or UMLClass returns
        // its name; the particular end uses getName directly.
        member[0]=this.general.toString();
        member[1]=this.particularization.getName();
        // FK values are copied as they are, so a null stays a null entry rather than the text
        // "null" that UMLAssociationMember writes.
        member[2]=this.getFKAttributeParent();
        member[3]=this.getfkname();
        member[4]=this.getDeleteFKRule();        
        
        generalization.add(member);
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
