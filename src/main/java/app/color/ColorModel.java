/*
 * Holds one RGB color as three short channels, raising any channel below MIN_COLOR_DARK up to it
 * on construction or setRgb, and packs it back as opaque ARGB. The static helpers work directly on
 * packed ints: each takes color and mainColor channel by channel and subtracts or adds mainColor's
 * channel scaled by alpha or right-shifted, or takes a weighted mix of the two. Results are
 * clamped to 0..255. The select methods pick the add or subtract variant from a boolean. The four
 * add and subtract helpers return 0 instead of opaque black.
 */
package app.color;

public class ColorModel {
  /**
   * Channels are shorts with only a lower bound enforced, so values above 255 can be stored;
   * toArgb keeps just the low 8 bits of each.
   */
  public short red;
  public short green;
  public short blue;

  /**
   * Raises any channel below MIN_COLOR_DARK to it and leaves higher values alone; e.g. (0, 200,
   * 10) becomes (16, 200, 16).
   */
  private void clampChannels() {
    if (red < MIN_COLOR_DARK)
      red = MIN_COLOR_DARK;
    if (green < MIN_COLOR_DARK)
      green = MIN_COLOR_DARK;
    if (blue < MIN_COLOR_DARK)
      blue = MIN_COLOR_DARK;
  }

  /**
   * Fields start at zero, so the clamp makes a default model (16, 16, 16).
   */
  public ColorModel() {
    clampChannels();
  }

  /**
   * Arguments are narrowed to short without masking, so a value above 255 is kept as given and
   * only the lower clamp applies.
   */
  public ColorModel(int r, int g, int b) {
    red = (short) r;
    green = (short) g;
    blue = (short) b;
    clampChannels();
  }

  /**
   * Bits 16-23, 8-15 and 0-7 become red, green and blue, and the alpha byte is ignored; e.g.
   * 0xff0a80ff gives (16, 128, 255) after 0x0a (10) is raised to 16.
   */
  public void setRgb(int argb){
    red = (short) ((argb >> 16) & 0xFF);
    green = (short) ((argb >> 8) & 0xFF);
    blue = (short) ((argb >> 0) & 0xFF);
    clampChannels();
  }

  @Override
  public boolean equals(Object obj){
    // Only the three channels are compared; instanceof also rejects null.
    if (!(obj instanceof ColorModel))
      return false;
    ColorModel other = (ColorModel) obj;
    return (this.red == other.red && this.green == other.green && this.blue == other.blue);
  }

  public ColorModel(int argb) {
    red = (short) ((argb >> 16) & 0xFF);
    green = (short) ((argb >> 8) & 0xFF);
    blue = (short) ((argb >> 0) & 0xFF);
    clampChannels();
  }

  private static final int MIN_COLOR_DARK = 16;

  /**
   * Alpha is always 0xff; a channel of 300 from the three-int constructor packs as 300 & 0xff =
   * 44.
   */
  public int toArgb() {
    return (0xFF << 24) | ((red & 0xff) << 16) | ((green & 0xff) << 8)  | (blue & 0xff);
  }

  /**
   * shift is a right-shift count. Each step halves mainColor's channels before they are
   * subtracted (symmetric) or added.
   */
  public static int selectShiftSubtract(int color, int mainColor,  int shift, boolean subtract){
    if(subtract){
      return subtractShift(color, mainColor, shift);
    } else {
      return addShift(color, mainColor, shift);
    }
  }

  public static int selectBlendSubtract(int color, int mainColor, float alpha, boolean subtract){
    if(subtract){
      return subtractBlend(color, mainColor, alpha);
    } else {
      return addBlend(color, mainColor, alpha);
    }
  }


  /**
   * The subtract path is the private subtractMix, reachable from outside only through this
   * selector.
   */
  public static int selectMixOrSubtract(int color, int mainColor, float alpha, boolean subtract){
    if(subtract){
      return subtractMix(color, mainColor, alpha);
    } else {
      return mixColors(color, mainColor, alpha);
    }
  }

  /**
   * Each channel of color minus mainColor's channel times alpha, truncated toward zero by the
   * short cast and floored at 0; e.g. 128 - 64 * 0.5 = 96.
   */
  public static int subtractBlend(int color, int mainColor, float alpha) {
    short resultRed = (short) (((color >> 16) & 0xFF) - ((mainColor >> 16) & 0xFF) * alpha);
    short resultGreen = (short) (((color >> 8) & 0xFF) - ((mainColor >> 8) & 0xFF) * alpha) ;
    short resultBlue = (short) ((color & 0xFF) - (mainColor & 0xFF) * alpha);
    if(resultRed < 0)
      resultRed = 0;
    if(resultGreen < 0)
      resultGreen = 0;
    if(resultBlue < 0)
      resultBlue = 0;
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    // An all-zero result would pack as 0xff000000; it is returned as 0, a fully transparent value.
    return resultColor == 0xff000000 ? 0 : resultColor;
  }

  /**
   * With shift 1, 0xff808080 minus (0x40>>1) per channel gives 0xff606060.
   */
  public static int subtractShift(int color, int mainColor, int shift) {
    // With shift 2 a mainColor channel of 0xff becomes 63, so 128 turns into 65; shifts from 8 to
    // 31 reduce the subtracted amount to 0.
    short resultRed = (short) (((color >> 16) & 0xFF) - (((mainColor >> 16) & 0xFF) >> shift));
    short resultGreen = (short) (((color >> 8) & 0xFF) - (((mainColor >> 8) & 0xFF) >> shift)) ;
    short resultBlue = (short) ((color & 0xFF) - ((mainColor & 0xFF) >> shift));
    if(resultRed < 0)
      resultRed = 0;
    if(resultGreen < 0)
      resultGreen = 0;
    if(resultBlue < 0)
      resultBlue = 0;
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    return resultColor ==  0xff000000 ? 0 : resultColor;
  }

  /**
   * Adds mainColor's channel scaled by alpha and caps at 255; e.g. 200 + 100 * 0.8 = 280 becomes
   * 255.
   */
  public static int addBlend(int color, int mainColor, float alpha) {
    short resultRed = (short) (((color >> 16) & 0xFF) + ((mainColor >> 16) & 0xFF) * alpha);
    short resultGreen = (short) (((color >> 8) & 0xFF) + ((mainColor >> 8) & 0xFF) * alpha)  ;
    short resultBlue = (short) ((color & 0xFF) + (mainColor & 0xFF) * alpha);
    if(resultRed > 255)
      resultRed = 255;
    if(resultGreen > 255)
      resultGreen = 255;
    if(resultBlue > 255)
      resultBlue = 255;
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    return resultColor == 0xff000000 ? 0 : resultColor;
  }

  /**
   * Each sum is capped at 255; with shift 1, 0x80 (128) plus 0xff >> 1 (127) gives exactly 255.
   */
  public static int addShift(int color, int mainColor, int shift) {
    short resultRed = (short) (((color >> 16) & 0xFF) + (((mainColor >> 16) & 0xFF) >> shift));
    short resultGreen = (short) (((color >> 8) & 0xFF) + (((mainColor >> 8) & 0xFF) >> shift)) ;
    short resultBlue = (short) ((color & 0xFF) + ((mainColor & 0xFF) >> shift));
    if(resultRed > 255)
      resultRed = 255;
    if(resultGreen > 255)
      resultGreen = 255;
    if(resultBlue > 255)
      resultBlue = 255;
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    return resultColor == 0xff000000 ? 0 : resultColor;
  }

  public static int mixColors(int leftColor, int rightColor, float alpha) {
    // alpha weights leftColor and beta weights rightColor; e.g. channels 200 and 100 with alpha
    // 0.25 give 50 + 75 = 125.
    float beta = 1.0f - alpha;

    short resultRed = (short) (((leftColor >> 16) & 0xFF) * alpha + ((rightColor >> 16) & 0xFF) * beta);
    short resultGreen = (short) (((leftColor >> 8) & 0xFF) * alpha + ((rightColor >> 8) & 0xFF) * beta)  ;
    short resultBlue = (short) ((leftColor & 0xFF) * alpha + (rightColor & 0xFF) * beta);

    if(resultRed > 255)
      resultRed = 255;
    if(resultGreen > 255)
      resultGreen = 255;
    if(resultBlue > 255)
      resultBlue = 255;

    // concatenate the new color components into a new int with alpha 255
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    // Unlike the add and subtract helpers, black comes back as 0xff000000, not 0.
    return resultColor;
  }

  private static int subtractMix(int leftColor, int rightColor, float alpha) {
    float beta = 1.0f - alpha;

    // Left channel times alpha minus right channel times beta, floored at 0; with alpha 0.5, 200
    // and 100 give 100 - 50 = 50.
    short resultRed = (short) (((leftColor >> 16) & 0xFF) * alpha - ((rightColor >> 16) & 0xFF) * beta);
    short resultGreen = (short) (((leftColor >> 8) & 0xFF) * alpha - ((rightColor >> 8) & 0xFF) * beta)  ;
    short resultBlue = (short) ((leftColor & 0xFF) * alpha - (rightColor & 0xFF) * beta);

    if(resultRed < 0)
      resultRed = 0;
    if(resultGreen < 0)
      resultGreen = 0;
    if(resultBlue < 0)
      resultBlue = 0;

    // concatenate the new color components into a new int with alpha 255
    int resultColor = ((0xFF << 24) | ((resultRed & 0xff) << 16) | ((resultGreen & 0xff) << 8)  | (resultBlue & 0xff));
    return resultColor;
  }

}
