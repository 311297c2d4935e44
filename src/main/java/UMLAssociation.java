/*
 * Models an association as an ordered list of member ends plus an aggregation kind and visibility.
 * addMember lets the first member whose kind is not NONE set the association's kind. show flattens
 * the association into string rows: one for itself, then one per member keyed by the name written
 * in that row. store forwards to each member in order.
 */
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class UMLAssociation extends UMLRelation {
    /**
     * setMembers keeps the given list object itself, so it is shared with the caller and later
     * changes show up on both sides.
     */
    private ArrayList<UMLAssociationMember> members;
    private UMLAggregationType aggregationType;
    private String visibility;
    
    public UMLAssociation(String name,String
        id,String visibility){
        super(name,id);
        this.visibility = visibility;
        members = new ArrayList<UMLAssociationMember>();
        this.aggregationType = UMLAggregationType.NONE;
    }
    
    public void setAggregationType(UMLAggregationType aggregationType){
        this.aggregationType = aggregationType;
    }
    
    public UMLAggregationType getAggregationType(){
        return aggregationType;
    }
    
    public void setVisibility(String visibility){
        this.visibility = visibility;
    }
    
    public String getVisibility(){
        return visibility;
    }
    
    public void setMembers(ArrayList<UMLAssociationMember> members){
        this.members = members;
    }
    
    public ArrayList<UMLAssociationMember> getMembers(){
        return members;
    }
    
    /**
     * Only a NONE kind is replaced, so the first non-NONE member wins: adding NONE, COMPOSITION,
     * then AGGREGATION ends with COMPOSITION.
     */
    public void addMember(UMLAssociationMember member){
        members.add(member);
        if(aggregationType == UMLAggregationType.NONE && member.
            getAggregationType()!=UMLAggregationType.NONE)
            this.setAggregationType(member.getAggregationType());
    }
    
    /**
     * ajuste equal to 1 marks the row as an association class; any other value, including the 0
     * passed by UMLPackage, gives "0".
     */
    public void show(Vector associations,Vector associationsMembers,Vector generalizations,Vector classes,Vector attributes,int ajuste){
        
        Random rand=new Random();
        int hasClas;
        
        if(ajuste == 1)
            hasClas = 1;
        else
            hasClas = 0;
        
        
        String[] member;
        
        // Row layout: name with whitespace removed, aggregation label, and the association-class
        // flag as "0" or "1". A generated name uses a random non-negative int, e.g.
        // "newname_17", and differs on every call.
        member=new String[3];
        
        // Unnamed associations get a generated name
        if("".equals(this.getName()))
            member[0]= "newname_"+rand.nextInt(Integer.MAX_VALUE);
        else
            member[0]= this.getName().replaceAll("\\s","");
        member[1]= this.getAggregationType().toString();
        member[2]= Integer.toString(hasClas);
        
        associations.add(member);
        
        for(int i=0; i!=members.size(); i++){
            
            UMLAssociationMember miembro=members.get(i);
            
            // Members receive member[0], not getName(), so a generated name also keys their rows.
            miembro.show(member[0],associationsMembers);
            
        }
    }
    
    public void store(){
        
        for(int i=0; i!=members.size(); i++){
            
            members.get(i).store();
        }
    }

    public void toCO3L() {
	    throw new UnsupportedOperationException("Not supported yet.");
    } 
}
