package app.state;

/**
 * Built once at class initialisation; declaration order of the fields does not matter.
 */
public abstract class ComposableLambdasSecond {
  public static final e0.o_2 lambda10;
  public static final e0.o_2 lambda11;
  public static final e0.o_2 lambda12;
  public static final e0.o_2 lambda8;
  public static final e0.o_2 lambda9;

  static {
    lambda8 = new e0.o_2(1665708204, ButtonVariantContent.lambda8Body, false);
    lambda9 = new e0.o_2(-796292194, ButtonVariantContent.lambda9Body, false);
    lambda10 = new e0.o_2(1367010015, ButtonVariantContent.lambda10Body, false);
    lambda11 = new e0.o_2(-764655072, ButtonVariantContent.lambda11Body, false);
    lambda12 = new e0.o_2(1398647137, ButtonVariantContent.lambda12Body, false);
  }
}
