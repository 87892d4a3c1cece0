/*
 * Holds seven shared Compose lambdas, each built once in the static initializer by wrapping a
 * ButtonVariantContent body in a ComposableLambdaImpl. Each wrapper gets a fixed integer key and
 * tracked set to false; the class is abstract and has only static members.
 */
package app.state;

public abstract class ComposableLambdas {
  public static final androidx.compose.runtime.internal.ComposableLambda lambda1;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda2;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda3;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda4;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda5;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda6;
  public static final androidx.compose.runtime.internal.ComposableLambda lambda7;

  static {
    // Each key is a distinct fixed integer, also distinct from those in ComposableLambdasSecond;
    // Compose uses the key to identify the lambda's group, and false creates the wrapper
    // untracked.
    ButtonVariantContent buttonVariantContent = ButtonVariantContent.lambda1Body;
    lambda1 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-426312194, false, buttonVariantContent);
    lambda2 = new androidx.compose.runtime.internal.ComposableLambdaImpl(873398158, false, ButtonVariantContent.lambda2Body);
    lambda3 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-730605715, false, ButtonVariantContent.lambda3Body);
    lambda4 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1960357708, false, ButtonVariantContent.lambda4Body);
    lambda5 = new androidx.compose.runtime.internal.ComposableLambdaImpl(356353835, false, ButtonVariantContent.lambda5Body);
    lambda6 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1247650038, false, ButtonVariantContent.lambda6Body);
    lambda7 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1443313385, false, ButtonVariantContent.lambda7Body);
  }
}
