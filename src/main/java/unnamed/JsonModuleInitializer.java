/*
 * Acts as a one-argument function chosen by caseId: case 0 registers value providers for five JSON
 * element names on the given JsonModule and returns Unit, while any other case passes the argument
 * to zy3.b.
 */
package unnamed;

public final class JsonModuleInitializer implements Function1 {
    public final int caseId;

    public JsonModuleInitializer(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object e) {
        switch (caseId) {
            case 0:
                {
                    // The argument must be a JsonModule here, otherwise the cast throws
                    // ClassCastException.
                    JsonModule module = (JsonModule) e;

                    // Each name gets its own provider wrapping a separate supplier instance.
                    ValueProvider valueProvider = new ValueProvider(new SwitchSupplier3(0));
                    JsonModule.register(module, "JsonPrimitive", valueProvider);

                    valueProvider = new ValueProvider(new ProviderSupplier());
                    JsonModule.register(module, "JsonNull", valueProvider);

                    valueProvider = new ValueProvider(new JsonLiteralSupplier());
                    JsonModule.register(module, "JsonLiteral", valueProvider);

                    valueProvider = new ValueProvider(new JsonObjectSupplier(0));
                    JsonModule.register(module, "JsonObject", valueProvider);

                    valueProvider = new ValueProvider(new JsonArraySupplier());
                    JsonModule.register(module, "JsonArray", valueProvider);

                    return Unit.INSTANCE;
                }
            default:
                return yads.zy3.b(e);
        }
    }
}
