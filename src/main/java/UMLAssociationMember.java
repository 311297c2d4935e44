/*
 * Represents one end of an association as a property whose inherited name is the role. The end's
 * class goes to the super constructor in the slot where UMLAttribute passes its data type, and
 * show reads the type name back through getDataType. show adds one ten-column row per end;
 * UMLAssociation.show calls it after writing its own row, passing the association name as the key.
 */
import java.util.Vector;

public class UMLAssociationMember extends UMLProperty {
    private boolean isNavigable;
    private UMLAggregationType aggregationType;
    private UMLClass clas;
    private String FKAttributeParent;
    private String fkname;
    private String DeleteFKRule;
    private String Mandatory;
    
    public UMLAssociationMember(String role,
                                String id,
                                String visibility,
                                UMLDataType dataType,
                                boolean isReadOnly,
                                boolean isOrdered,
                                boolean isDerived,
                                boolean isDerivedUnion,
                                boolean isUnique,
                                char umlMinMult,
                                char umlMaxMult,
                                String stereotype,
                                String codename,
                                String FKAttributeParent,
                                String fkname,
                                String DeleteFKRule,
                                boolean isNavigable,
                                UMLAggregationType aggregationType,
                                UMLClass clas,
                                String Mandatory){
        
        // The role becomes the inherited name, which getRole and setRole read and write.
        super(role,id,visibility,clas,isReadOnly,isOrdered,isDerived,isDerivedUnion,isUnique,umlMinMult,umlMaxMult,stereotype,codename,FKAttributeParent,fkname,DeleteFKRule,Mandatory);
        
        this.aggregationType = aggregationType;
        this.isNavigable = isNavigable;
        this.clas = clas;
        this.FKAttributeParent = FKAttributeParent;
        this.fkname = fkname;
        this.DeleteFKRule = DeleteFKRule;
        this.Mandatory = Mandatory;
    }
    
    public String getRole(){
        return super.getName();
    }
    
    public void setRole(String role){
        super.setName(role);
    }
    
    public UMLAggregationType getAggregationType(){
        return aggregationType;
    }
    
    public void setAggregationType(UMLAggregationType aggregationType){
        this.aggregationType = aggregationType;
    }
    
    public boolean isNavigable(){
        return isNavigable;
    }
    
    public void setIsNavigable(boolean isNavigable){
        this.isNavigable = isNavigable;
    }
    
    /**
     * Row layout: association name, role, lower and upper multiplicity, type name, aggregation
     * label, FK parent, FK name, delete rule, and a fixed "no". String.valueOf turns a null FK
     * value into the text "null", but getDataType must not be null, or the getName call throws
     * first.
     */
    public void show(String associationName,Vector associationsMembers){
        String[] member;
        
        member=new String[10];
        
        member[0]=associationName;
        member[1]=this.getName();
        member[2]=String.valueOf(this.getLowerMultiplicityValue());
        member[3]=String.valueOf(this.getUpperMultiplicityValue());
        member[4]=String.valueOf(this.getDataType().getName());
        member[5]=String.valueOf(this.getAggregationType());
        member[6]=String.valueOf(this.getFKAttributeParent());
        member[7]=String.valueOf(this.getfkname());
        member[8]=String.valueOf(this.getDeleteFKRule());
        member[9] = "no";
        
        associationsMembers.add(member);
    }
    
    /**
     * Does nothing for an end, though UMLAssociation.store still calls it for each member.
     */
    public void store(){
    }

    public void toCO3L() {
	throw new UnsupportedOperationException("Not supported yet.");
    } 
    
}
