package app.state;

/**
 * Each holder is built once at class initialisation and shared by every caller.
 */
public abstract class ComposableLambdas {
  public static final e0.o_2 lambda1;
  public static final e0.o_2 lambda2;
  public static final e0.o_2 lambda3;
  public static final e0.o_2 lambda4;
  public static final e0.o_2 lambda5;
  public static final e0.o_2 lambda6;
  public static final e0.o_2 lambda7;

  static {
    ButtonVariantContent buttonVariantContent = ButtonVariantContent.lambda1Body;
    // Each holder takes its own integer key and body from ButtonVariantContent.
    lambda1 = new e0.o_2(-426312194, buttonVariantContent, false);
    lambda2 = new e0.o_2(873398158, ButtonVariantContent.lambda2Body, false);
    lambda3 = new e0.o_2(-730605715, ButtonVariantContent.lambda3Body, false);
    lambda4 = new e0.o_2(1960357708, ButtonVariantContent.lambda4Body, false);
    lambda5 = new e0.o_2(356353835, ButtonVariantContent.lambda5Body, false);
    lambda6 = new e0.o_2(-1247650038, ButtonVariantContent.lambda6Body, false);
    lambda7 = new e0.o_2(1443313385, ButtonVariantContent.lambda7Body, false);
  }
}
