package unnamed;

/**
 * Data behind MainCanvas.listModelC.
 */
public class DataModel {
}
