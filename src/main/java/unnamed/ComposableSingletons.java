/*
 * Holds two composable lambdas built once at class load, with fixed keys and tracking off, so
 * every caller shares the same instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public final static ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-355650350, false, new LambdaDispatcher((byte) 9));
    public final static ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(1178799849, false, new ComposableSingletonsLambda((byte) 9));

}
