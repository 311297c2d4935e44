import java.util.Vector;

public class UMLGeneralization extends UMLRelation {
    private UMLElement general;
    private UMLElement particularization;
    private String FKAttributeParent;
    private String fkname;
    private String UpdateFKRule;
    private String Mandatory;
    
    public UMLGeneralization(String name,String
        description,UMLElement general,UMLElement particularization,String FKAttributeParent,String fkname,String UpdateFKRule, String Mandatory){
        super(name,description);
        this.general = general;
        this.particularization = particularization;
        this.FKAttributeParent = FKAttributeParent;
        this.fkname = fkname;
        this.UpdateFKRule = UpdateFKRule;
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
    
    public String getUpdateFKRule(){
        return UpdateFKRule;
    }
    
    public String getMandatory(){
        return Mandatory;
    }
    
    /**
     * Adds one 5-column row to the third vector: general, particular name, FK parent, FK name,
     * update rule. Mandatory is not written. The other vectors and ajuste are ignored.
     */
    public void show(Vector associations,Vector associationsMembers,Vector generalization,Vector classes,Vector attributes,int ajuste){
        
        String[] member;
        
        member=new String[5];
        
        // general uses toString() while particularization uses getName(); for UMLDataType and its
        // subclasses both give the name. A null end throws NullPointerException.
        member[0]=this.general.toString();
        member[1]=this.particularization.getName();
        member[2]=this.getFKAttributeParent();
        member[3]=this.getfkname();
        member[4]=this.getUpdateFKRule();        
        
        generalization.add(member);
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
}
