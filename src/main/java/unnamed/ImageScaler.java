package unnamed;

/**
 * Nearest-neighbour scaling of ARGB pixel arrays.
 */
public class ImageScaler {
   /**
    * Returns dstW x dstH pixels, row by row; each takes the source pixel its centre falls on.
    */
   public static int[] scale(int[] argb, int srcW, int srcH, int dstW, int dstH) {
      // A zero size gives an empty array; argb must hold srcW × srcH pixels.
      int[] result = new int[dstW * dstH];
      for (int y = 0; y < dstH; ++y) {
         // Example: srcH 10, dstH 4, y 1 gives (10 + 5) / 4 = 3.
         int srcRow = (y * srcH + srcH / 2) / dstH;
         if (srcRow >= srcH) {
            srcRow = srcH - 1;
         }

         srcRow *= srcW;
         for (int x = 0; x < dstW; ++x) {
            int srcX = (x * srcW + srcW / 2) / dstW;
            if (srcX >= srcW) {
               srcX = srcW - 1;
            }

            result[y * dstW + x] = argb[srcRow + srcX];
         }
      }

      return result;
   }
}
