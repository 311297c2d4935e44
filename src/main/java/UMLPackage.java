/*
 * Models a package holding classes, relations, interfaces and nested packages. show and store walk
 * the classes, then the relations, then each nested package recursively, passing the same vectors
 * down so rows from the whole package tree collect in one set; interfaces are not visited by show.
 */
import java.util.ArrayList;
import java.util.Vector;

public class UMLPackage extends UMLElement {
    
    /**
     * Lists start empty; the setters replace them, and a null list makes show and store throw.
     */
    private ArrayList<UMLClass> classes = new ArrayList<UMLClass>();
    private ArrayList<UMLRelation> relations = new ArrayList<UMLRelation>();
    private ArrayList<UMLInterface> interfaces;
    private ArrayList<UMLPackage> nestedPackages = new ArrayList<UMLPackage>();
    
    public UMLPackage(String name,String id){
        super(name,id);
        interfaces = new ArrayList<UMLInterface>();
    }
    
    public void setClasses(ArrayList<UMLClass> classes){
        this.classes = classes;
    }
    
    public ArrayList<UMLClass> getClasses(){
        return classes;
    }
    
    public void addClass(UMLClass umlClass){
        classes.add(umlClass);
    }
    
    public void setInterfaces(ArrayList<UMLInterface> interfaces){
        this.interfaces = interfaces;
    }
    
    public ArrayList<UMLInterface> getInterfaces(){
        return interfaces;
    }
    
    public void addInterface(UMLInterface umlInterface){
        interfaces.add(umlInterface);
    }
    
    public void setRelations(ArrayList<UMLRelation> relations){
        this.relations = relations;
    }
    
    public ArrayList<UMLRelation> getRelations(){
        return relations;
    }
    
    public void addRelation(UMLRelation relation){
        relations.add(relation);
    }
    
    public void setNestedPackages(ArrayList<UMLPackage> nestedPackages){
        this.nestedPackages = nestedPackages;
    }
    
    public ArrayList<UMLPackage> getNestedPackages(){
        return nestedPackages;
    }
    
    public void addNestedPackage(UMLPackage umlPackage){
        nestedPackages.add(umlPackage);
    }
    
    /**
     * The five vectors are routed by position: the first gets class names, the second attribute
     * rows, the third association rows, the fourth association-member rows, the fifth
     * generalization rows. Relations receive them in a different order to match their own
     * parameter lists, so keep both call sites in step when changing either.
     */
    public void show(Vector associations,Vector associationsMembers,Vector generalization,Vector classes,Vector attributes,int ajuste){
        for(int i=0; i != this.classes.size(); i++){
            // false lets every non-abstract class add its name.
            this.classes.get(i).show(associations,associationsMembers,false);
        }
        
        for(int i=0; i != relations.size(); i++){
            // ajuste 0 flags plain associations "0"; UMLAssociationClass overrides it with 1.
            relations.get(i).show(generalization,classes,attributes,associations,associationsMembers,0);
        }
        
        for(int i=0; i != nestedPackages.size(); i++){
            // Depth first: a nested package's rows follow its parent's classes and relations.
            nestedPackages.get(i).show(associations,associationsMembers,generalization,classes,attributes,0);
        }
    }
    
    /**
     * Visits this package's classes and relations, then its nested packages; interfaces are not
     * stored.
     */
    public void store(){
        for(int i=0; i != classes.size(); i++){
            classes.get(i).store();
        }
        
        for(int i=0; i != relations.size(); i++){
            relations.get(i).store();
        }
        
        for(int i=0; i != nestedPackages.size(); i++){
            nestedPackages.get(i).store();
        }
    }
    
    public void toCO3L() { 
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
