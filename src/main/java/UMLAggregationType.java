public enum UMLAggregationType {
    NONE("none"),
    AGGREGATION("aggregation"),
    COMPOSITION("composition");
    
    private String dataType;
    
    UMLAggregationType(String dataType){
        this.dataType = dataType;
    }
    UMLAggregationType(){
        this.dataType = "none";
    }
    
    /**
     * Returns the lowercase label, which the show() rows write out as the aggregation column.
     */
    @Override
    public String toString(){
        return dataType;
    }
}
