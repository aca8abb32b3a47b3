package unnamed;

/**
 * Created once when MainCanvas loads.
 */
final class CanvasHook {
   /**
    * Holds no state; building it does nothing.
    */
   CanvasHook() {
   }
}
