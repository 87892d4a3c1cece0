/*
 * Holds five more shared untracked Compose lambdas, numbered 8 to 12, each built once in the
 * static initializer from the matching ButtonVariantContent body.
 */
package app.state;

public abstract class ComposableLambdasSecond {
  public static final androidx.compose.runtime.internal.ComposableLambda lambda10;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda11;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda12;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda8;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda9;

  static {
    // Fields are declared out of numeric order but assigned 8 through 12 here; each final field is
    // set exactly once, and the keys differ from the seven in ComposableLambdas.
    lambda8 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1665708204, false, ButtonVariantContent.lambda8Body);
    lambda9 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-796292194, false, ButtonVariantContent.lambda9Body);
    lambda10 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1367010015, false, ButtonVariantContent.lambda10Body);
    lambda11 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-764655072, false, ButtonVariantContent.lambda11Body);
    lambda12 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1398647137, false, ButtonVariantContent.lambda12Body);
  }
}
