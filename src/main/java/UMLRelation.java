/*
 * Common base for model relations: it forwards name and id to UMLElement, and its list-filling
 * show and store do nothing unless a subclass overrides them.
 */
import java.util.Vector;

public  abstract class UMLRelation extends UMLElement {
    public UMLRelation(String name, String id) {
        super(name, id);
    }

    public void show(Vector classList, Vector attributeList, Vector associationList, Vector associationParamList, Vector generalizationList, int state) {   }

    public void store() {    }
}
