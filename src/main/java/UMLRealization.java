/**
 * Links one interface to the class that realizes it, keeping both ends as settable fields while
 * the name and id go to the UMLRelation base.
 */
public class UMLRealization extends UMLRelation {
    private UMLInterface interfac;
    private UMLClass clas;
    
    public UMLRealization(String name, String id, UMLInterface interfac, UMLClass clas) {
       super(name, id);
       this.interfac=interfac;
       this.clas=clas;
    }

    public UMLClass getClas() {
        return clas;
    }

    public UMLInterface getInterfac() {
        return interfac;
    }

    public  void setInterfac(UMLInterface e) {
         interfac = e;
    }

    public  void setClas(UMLClass e) {
         clas = e;
    }

    /**
     * Prints both ends by name, so a null interface or class here throws a NullPointerException.
     */
    public void show() {
         System.out.println("Realization--->"+interfac.getName()+", "+clas.getName());
    }

    @Override
    public void toCO3L() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
