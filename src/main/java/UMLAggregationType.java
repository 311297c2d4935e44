/**
 * Lists the three aggregation kinds of an association end; toString returns the lowercase label,
 * such as "composition".
 */
public enum UMLAggregationType {
    NONE("none"),
    AGGREGATION("aggregation"),
    COMPOSITION("composition");
    
    private String label;
    
    UMLAggregationType(String label){
        this.label = label;
    }
    UMLAggregationType(){
        this.label = "none";
    }
    
    @Override
    public String toString(){
        return label;
    }
}
