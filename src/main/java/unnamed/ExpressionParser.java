package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the expressions of a domain definition.
 * <p>
 * Grammar, loosest binding first: {@code a || b}, {@code a && b}, {@code a == b}, {@code a != b},
 * {@code <, <=, >, >=}, {@code a + b}, {@code a - b}, {@code a * b}, {@code a / b}, prefix
 * {@code -a} and {@code !a}; operands are numbers, 'text' or "text", {@code true}, {@code false},
 * {@code null}, parentheses, function calls {@code name(arg, ...)} of the functions the
 * ClassRegistry knows (and {@code index()}), and entity paths: absolute {@code /a/b} or relative to
 * the scope that holds the expression ({@code b}, {@code ../c}). A slash directly followed by a
 * name continues a path; division is written with spaces around the slash.
 * <p>
 * A path to an array element's value gives, seen from outside the array, the list of the values
 * of all elements; {@code +} adds the numbers of such a list.
 */
public class ExpressionParser {

    private final DomainContext context;

    public ExpressionParser(DomainContext context) {
        this.context = context;
    }

    /**
     * @param owner the definition that holds the expression, for messages
     * @param holder the scope entity relative paths start from
     * @throws ParseException on a syntax error, a path that names no entity, an unknown function
     *             or arguments a function rejects
     */
    public Expression parse(Exportable owner, ScopeEntity holder, String text) throws ParseException,
            EntityNotInitializedException {
        if (text == null || text.trim().isEmpty()) {
            throw new ParseException("Empty expression" + where(owner), 0);
        }
        Parser parser = new Parser(owner, holder, text);
        Expression result = parser.parseOr();
        parser.skipSpace();
        if (parser.pos < text.length()) {
            throw parser.error("Unexpected '" + text.substring(parser.pos) + "'");
        }
        return result;
    }

    private static String where(Exportable owner) {
        return owner != null ? " in " + owner.getIdentification() : "";
    }

    private final class Parser {
        private final Exportable owner;
        private final ScopeEntity holder;
        private final String text;
        private int pos;

        Parser(Exportable owner, ScopeEntity holder, String text) {
            this.owner = owner;
            this.holder = holder;
            this.text = text;
        }

        ParseException error(String message) {
            return new ParseException(message + " at " + pos + " of '" + text + "'" + where(owner), pos);
        }

        void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        boolean accept(String token) {
            skipSpace();
            if (text.startsWith(token, pos)) {
                pos += token.length();
                return true;
            }
            return false;
        }

        Expression parseOr() throws ParseException, EntityNotInitializedException {
            Expression left = parseAnd();
            while (accept("||")) {
                left = new Logical(left, parseAnd(), true);
            }
            return left;
        }

        Expression parseAnd() throws ParseException, EntityNotInitializedException {
            Expression left = parseEquality();
            while (accept("&&")) {
                left = new Logical(left, parseEquality(), false);
            }
            return left;
        }

        Expression parseEquality() throws ParseException, EntityNotInitializedException {
            Expression left = parseRelation();
            while (true) {
                if (accept("==")) {
                    left = new Comparison(left, parseRelation(), "==");
                } else if (accept("!=")) {
                    left = new Comparison(left, parseRelation(), "!=");
                } else {
                    return left;
                }
            }
        }

        Expression parseRelation() throws ParseException, EntityNotInitializedException {
            Expression left = parseSum();
            while (true) {
                if (accept("<=")) {
                    left = new Comparison(left, parseSum(), "<=");
                } else if (accept(">=")) {
                    left = new Comparison(left, parseSum(), ">=");
                } else if (accept("<")) {
                    left = new Comparison(left, parseSum(), "<");
                } else if (accept(">")) {
                    left = new Comparison(left, parseSum(), ">");
                } else {
                    return left;
                }
            }
        }

        Expression parseSum() throws ParseException, EntityNotInitializedException {
            Expression left = parseProduct();
            while (true) {
                if (accept("+")) {
                    left = new Arithmetic(left, parseProduct(), '+');
                } else if (accept("-")) {
                    left = new Arithmetic(left, parseProduct(), '-');
                } else {
                    return left;
                }
            }
        }

        Expression parseProduct() throws ParseException, EntityNotInitializedException {
            Expression left = parseUnary();
            while (true) {
                if (accept("*")) {
                    left = new Arithmetic(left, parseUnary(), '*');
                } else if (accept("/")) {
                    left = new Arithmetic(left, parseUnary(), '/');
                } else {
                    return left;
                }
            }
        }

        Expression parseUnary() throws ParseException, EntityNotInitializedException {
            if (accept("-")) {
                return new Prefix(parseUnary(), "-");
            }
            skipSpace();
            if (text.startsWith("!", pos) && !text.startsWith("!=", pos)) {
                pos++;
                return new Prefix(parseUnary(), "!");
            }
            return parseOperand();
        }

        Expression parseOperand() throws ParseException, EntityNotInitializedException {
            skipSpace();
            if (pos >= text.length()) {
                throw error("Operand expected");
            }
            char c = text.charAt(pos);
            if (c == '(') {
                pos++;
                Expression inner = parseOr();
                if (!accept(")")) {
                    throw error("')' expected");
                }
                return inner;
            }
            if (c == '\'' || c == '"') {
                int end = text.indexOf(c, pos + 1);
                if (end < 0) {
                    throw error("Unterminated text");
                }
                String value = text.substring(pos + 1, end);
                pos = end + 1;
                return new ConstantValue<String>(value);
            }
            if (Character.isDigit(c)) {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                try {
                    return new ConstantValue<BigDecimal>(new BigDecimal(text.substring(start, pos)));
                } catch (NumberFormatException e) {
                    throw error("Invalid number");
                }
            }
            if (c == '/' || c == '.' || Character.isJavaIdentifierStart(c)) {
                int start = pos;
                pos++;
                while (pos < text.length()) {
                    char d = text.charAt(pos);
                    if (Character.isJavaIdentifierPart(d) || d == '.'
                            || d == '/' && pos + 1 < text.length() && (Character.isJavaIdentifierStart(text.charAt(pos + 1)) || text.charAt(pos + 1) == '.')) {
                        pos++;
                    } else {
                        break;
                    }
                }
                String name = text.substring(start, pos);
                if (accept("(")) {
                    return parseCall(name);
                }
                if ("true".equals(name) || "false".equals(name)) {
                    return new ConstantValue<Boolean>(Boolean.valueOf(name));
                }
                if ("null".equals(name)) {
                    return new ConstantValue<Object>(null);
                }
                return new Reference(resolve(name), holder, name);
            }
            throw error("Unexpected '" + c + "'");
        }

        private Expression parseCall(String name) throws ParseException, EntityNotInitializedException {
            List<Expression> args = new ArrayList<Expression>();
            if (!accept(")")) {
                do {
                    args.add(parseOr());
                } while (accept(","));
                if (!accept(")")) {
                    throw error("')' expected");
                }
            }
            if ("index".equals(name) && args.isEmpty()) {
                return new IndexFunction(holder);
            }
            Class<?> type = context.getClassRegistry() != null ? context.getClassRegistry().get(name) : null;
            if (type == null) {
                throw error("Unknown function '" + name + "'");
            }
            Function function;
            try {
                function = (Function) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw error("Function '" + name + "' can't be created: " + e);
            }
            try {
                function.setParameters(args.toArray(new Expression[args.size()]));
                function.bind(context, holder);
            } catch (IllegalArgumentException | IllegalStateException e) {
                throw error(e.getMessage());
            }
            return function;
        }

        private DomainEntity resolve(String path) throws ParseException {
            String trimmed = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            Entity entity;
            if (trimmed.startsWith("/") || !(holder instanceof ElementEntity)) {
                entity = context.getModel().findEntity(trimmed.startsWith("/") ? trimmed : "/" + trimmed);
            } else {
                entity = ((ElementEntity) holder).findEntity(trimmed);
            }
            if (entity == null) {
                throw error("No entity at path '" + path + "'");
            }
            return entity;
        }
    }

    /**
     * Adds, subtracts, multiplies or divides numbers. A null operand of + or - counts as zero
     * unless both are null; * and / give null for a null operand, / also for a zero divisor.
     */
    private static final class Arithmetic extends BinaryOperation {
        private final char operator;

        Arithmetic(Expression left, Expression right, char operator) {
            super(left, right);
            this.operator = operator;
        }

        @Override
        protected String getOperatorSymbol() {
            return String.valueOf(operator);
        }

        private BigDecimal number(Object value) {
            if (value instanceof List) {
                BigDecimal sum = null;
                for (Object item : (List<?>) value) {
                    BigDecimal n = number(item);
                    if (n != null) {
                        sum = sum == null ? n : sum.add(n);
                    }
                }
                return sum;
            }
            return castOperand(value, BigDecimal.class, true);
        }

        @Override
        public Object evaluate(DataContext ctx) {
            BigDecimal a = number(getLeft().evaluate(ctx));
            BigDecimal b = number(getRight().evaluate(ctx));
            switch (operator) {
                case '+':
                    return a == null ? b : b == null ? a : a.add(b);
                case '-':
                    return a == null && b == null ? null : (a == null ? BigDecimal.ZERO : a).subtract(b == null ? BigDecimal.ZERO : b);
                case '*':
                    return a == null || b == null ? null : a.multiply(b);
                default:
                    return a == null || b == null || b.signum() == 0 ? null : a.divide(b, MathContext.DECIMAL64);
            }
        }
    }

    /**
     * Compares two values; == and != also hold for nulls, the orderings give null when the
     * operands don't compare.
     */
    private static final class Comparison extends BinaryOperation {
        private final String operator;

        Comparison(Expression left, Expression right, String operator) {
            super(left, right);
            this.operator = operator;
        }

        @Override
        protected String getOperatorSymbol() {
            return operator;
        }

        @Override
        public Object evaluate(DataContext ctx) {
            Object a = getLeft().evaluate(ctx);
            Object b = getRight().evaluate(ctx);
            if ("==".equals(operator)) {
                return equalOperands(a, b);
            }
            if ("!=".equals(operator)) {
                return !equalOperands(a, b);
            }
            Integer cmp = compareOperands(a, b, true);
            if (cmp == null) {
                return null;
            }
            switch (operator) {
                case "<":
                    return cmp < 0;
                case "<=":
                    return cmp <= 0;
                case ">":
                    return cmp > 0;
                default:
                    return cmp >= 0;
            }
        }
    }

    /**
     * Or and and of two conditions; a null condition counts as false.
     */
    private static final class Logical extends BinaryOperation {
        private final boolean or;

        Logical(Expression left, Expression right, boolean or) {
            super(left, right);
            this.or = or;
        }

        @Override
        protected String getOperatorSymbol() {
            return or ? "||" : "&&";
        }

        @Override
        public Object evaluate(DataContext ctx) {
            boolean a = Boolean.TRUE.equals(getLeft().evaluate(ctx));
            if (or ? a : !a) {
                return a;
            }
            return Boolean.TRUE.equals(getRight().evaluate(ctx));
        }
    }

    /**
     * Negates a number or a condition.
     */
    private static final class Prefix extends UnaryOperation {
        private final String symbol;

        Prefix(Expression operand, String symbol) {
            super(operand);
            this.symbol = symbol;
        }

        @Override
        protected String getSymbol() {
            return symbol;
        }

        @Override
        public Object evaluate(DataContext ctx) {
            Object value = getOperand().evaluate(ctx);
            if ("!".equals(symbol)) {
                return !Boolean.TRUE.equals(value);
            }
            return value instanceof BigDecimal ? ((BigDecimal) value).negate() : null;
        }
    }

    /**
     * A path to an entity. The referenced entity lives in the element scopes of its parent; seen
     * from a scope of the holder, those are found from the deepest scope entity both share
     * (common) down the referenced entity's parents. Where that descent crosses an array, the
     * reference gives a list. A change of the entity reaches the holder's scopes found the other
     * way: from the common scope down the holder's parents; so does an element added to or
     * removed from an array on the way to the entity.
     */
    private static final class Reference extends AbstractExpression implements EntityReference {
        private final DomainEntity entity;
        private final String path;
        private final int commonDepth;
        private final List<ScopeEntity> entityDescent;
        private final List<ScopeEntity> holderDescent;
        private final boolean scalar;

        Reference(DomainEntity entity, ScopeEntity holder, String path) {
            this.entity = entity;
            this.path = path;
            List<ScopeEntity> entityChain = new ArrayList<ScopeEntity>();
            for (ScopeEntity e = entity.getParent(); e != null; e = e.getParent()) {
                entityChain.add(e);
            }
            Map<ScopeEntity, Boolean> holderChain = new IdentityHashMap<ScopeEntity, Boolean>();
            List<ScopeEntity> holderList = new ArrayList<ScopeEntity>();
            for (ScopeEntity e = holder; e != null; e = e.getParent()) {
                holderChain.put(e, Boolean.TRUE);
                holderList.add(e);
            }
            ScopeEntity common = null;
            entityDescent = new ArrayList<ScopeEntity>();
            for (ScopeEntity e : entityChain) {
                if (holderChain.containsKey(e)) {
                    common = e;
                    break;
                }
                entityDescent.add(0, e);
            }
            holderDescent = new ArrayList<ScopeEntity>();
            for (ScopeEntity e : holderList) {
                if (e == common) {
                    break;
                }
                holderDescent.add(0, e);
            }
            commonDepth = common != null ? common.getScopeDepth() : 0;
            boolean single = true;
            for (ScopeEntity e : entityDescent) {
                single &= !e.isArrayEntity();
            }
            scalar = single;
        }

        /**
         * The element scopes below the start along the descent; an element being removed (the
         * local scope of the context) is left out.
         */
        private static List<ElementScope> descend(DataContext ctx, ElementScope start, List<ScopeEntity> descent) {
            List<ElementScope> scopes = Collections.singletonList(start);
            for (ScopeEntity e : descent) {
                List<ElementScope> next = new ArrayList<ElementScope>();
                for (ElementScope scope : scopes) {
                    next.addAll(e.getElementScopes(ctx.forScope(scope)));
                }
                next.remove(ctx.getLocalScopeId());
                scopes = next;
            }
            return scopes;
        }

        @Override
        public List<ElementScope> evalReferencedScopeIds(DataContext ctx) {
            return descend(ctx, ctx.getScopeId().getChildAt(commonDepth), entityDescent);
        }

        @Override
        public List<ElementScope> evalReferencingScopeIds(DataContext ctx) {
            return descend(ctx, ctx.getScopeId().getChildAt(commonDepth), holderDescent);
        }

        @Override
        public Object evaluate(DataContext ctx) {
            List<ElementScope> scopes = evalReferencedScopeIds(ctx);
            if (scalar) {
                return scopes.isEmpty() ? null : entity.eval(ctx.forScope(scopes.get(0)));
            }
            List<Object> values = new ArrayList<Object>(scopes.size());
            for (ElementScope scope : scopes) {
                values.add(entity.eval(ctx.forScope(scope)));
            }
            return values;
        }

        @Override
        public void addDependant(DependencyListener dep) {
            if (canAddDependant(dep)) {
                entity.getDependencySpace().addDependant(this);
                for (ScopeEntity e : entityDescent) {
                    if (e.isArrayEntity()) {
                        e.getDependencySpace().addDependant(this);
                    }
                }
                super.addDependant(dep);
            }
        }

        /**
         * Passes a change of the entity on in each holder scope that sees it. An element is
         * reported removed before it goes, so it is marked as the local scope and left out when
         * the dependants evaluate.
         */
        @Override
        public void onChange(Object src, DataContext ctx, SourceInfo evt) {
            DataContext changed = ctx;
            if (evt instanceof ScopedChangeEvent && ((ScopedChangeEvent) evt).getKind() == ScopedChangeKind.REMOVED) {
                changed = ctx.forLocalScope(((ScopedChangeEvent) evt).getScopeId());
            }
            for (ElementScope scope : evalReferencingScopeIds(changed)) {
                propagate(this, changed.forScope(scope), evt);
            }
        }

        @Override
        public DomainEntity getEntity() {
            return entity;
        }

        @Override
        public boolean isScalar() {
            return scalar;
        }

        @Override
        public List<ElementScope> getScopes(DataContext ctx) {
            return evalReferencedScopeIds(ctx);
        }

        @Override
        public List<ElementScope> getCreatedScopes(DataContext ctx) {
            return evalReferencedScopeIds(ctx);
        }

        @Override
        public List<ElementScope> getScopes(DataContext ctx, boolean allowNull) {
            return evalReferencedScopeIds(ctx);
        }

        /**
         * A reference always names the same entity.
         */
        @Override
        public boolean isConstant() {
            return true;
        }

        @Override
        public EntityReference getEntityReference() {
            return this;
        }

        @Override
        public String toText() {
            return path;
        }
    }
}
