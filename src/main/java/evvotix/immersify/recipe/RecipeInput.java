/*
 * Describes one side of a recipe check (ingredient stacks, an optional tool, shift state and mouse
 * click) and compares two such descriptions through matches, which runs the per-part comparisons.
 * Each part has a "matters" flag: the four-argument constructor sets every flag true, and the
 * shorter constructors chain to it and then clear the flags for parts they weren't given. Only the
 * receiver's flags are read, so a.matches(b) can differ from b.matches(a).
 */
package evvotix.immersify.recipe;

import evvotix.immersify.util.EnumMouseClick;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

@Deprecated
public class RecipeInput {

	private ItemStack ingredients[];
	private boolean doIngredientsMatter;
	private ItemStack tool;
	private boolean doesToolMatter;
	private boolean isShiftHeld;
	private boolean doesShiftMatter;
	private EnumMouseClick mouseClick;
	private boolean doesMouseMatter;
	/**
	 * Stays null until addPlayer is called, and matching never reads it.
	 */
	private EntityPlayer player = null;
	
	/*
	 * For ease of use where all 3 parameters don't matter
	 */
	public RecipeInput(ItemStack [] ingredients) {
		// Chains through the three-argument constructor, which already clears the tool flag, so
		// afterwards only ingredients are compared.
		this(ingredients, false, null);
		this.doesShiftMatter = false;
		this.doesMouseMatter = false;
	}
	
	
	public RecipeInput(ItemStack [] ingredients, boolean isShiftHeld) {
		this(ingredients, isShiftHeld, null);
		this.doesMouseMatter = false;
	}
	
	public RecipeInput(ItemStack [] ingredients, EnumMouseClick mouseClick) {
		this(ingredients, false, mouseClick);
		this.doesShiftMatter = false;
	}
	
	/**
	 * Flag clearing must follow the chained call, since the four-argument constructor sets every
	 * flag to true.
	 */
	public RecipeInput(ItemStack [] ingredients, boolean isShiftHeld, EnumMouseClick mouseClick) {
		this(ingredients, null, isShiftHeld, mouseClick);
		this.doesToolMatter = false;
	}
	
	public RecipeInput(ItemStack [] ingredients, ItemStack tool) {
		this(ingredients, tool, false, null);
		this.doesShiftMatter = false;
		this.doesMouseMatter = false;
	}
	
	public RecipeInput(ItemStack [] ingredients, ItemStack tool, boolean isShiftHeld) {
		this(ingredients, tool, isShiftHeld, null);
		this.doesMouseMatter = false;
	}
	
	public RecipeInput(ItemStack [] ingredients, ItemStack tool, EnumMouseClick mouseClick) {
		this(ingredients, tool, false, mouseClick);
		this.doesShiftMatter = false;
	}
	
	public RecipeInput(ItemStack [] ingredients, ItemStack tool, boolean isShiftHeld, EnumMouseClick mouseClick) {
		this.ingredients = ingredients;
		// No shown code clears this, so ingredients are compared for every instance.
		this.doIngredientsMatter = true;
		
		this.tool = tool;
		this.doesToolMatter = true;
		
		this.isShiftHeld = isShiftHeld;
	    this.doesShiftMatter = true;
	    
	    
	    this.mouseClick = mouseClick;
	    this.doesMouseMatter = true;
	}

	public void addPlayer(EntityPlayer player) {
	    this.player = player;
	}
	
	public EntityPlayer getPlayer() {
	    return this.player;
	}
	
	public ItemStack[] getIngredients() {
	    return this.ingredients;
	}
	
	public ItemStack getTool() {
	    return this.tool;
	}
	
	public boolean isShiftHeld() {
	    return this.isShiftHeld;
	}
	
	public EnumMouseClick getMouseClick() {
	    return this.mouseClick;
	}
	
	public boolean doIngredientsMatch(RecipeInput otherRecipeInput) {
		ItemStack [] otherIngredients = otherRecipeInput.getIngredients();
		
		// With equal lengths, every other slot gets claimed exactly when each of this instance's
		// stacks finds a partner.
		if (this.ingredients.length != otherIngredients.length) {
			return false;
		}
		
		// Marks which of the other ingredients have already been matched
		boolean [] matchFlags = new boolean[this.ingredients.length];
		
		// Greedy pairing: each ingredient claims the first unclaimed other slot passing
		// ItemStack.func_77989_b. Example: [A,B] against [B,A] gives A claiming slot 1 and B
		// claiming slot 0, so all flags are set and order doesn't matter.
		for (int i = 0; i < this.ingredients.length; i++) {
			for (int j = 0; j < otherIngredients.length; j++) {
				if (!matchFlags[j] && ItemStack.func_77989_b(this.ingredients[i], otherIngredients[j])) {
					matchFlags[j] = true;
					break;
				}
			}
		}
		
		for (int i = 0; i < matchFlags.length; i++) {
			if (!matchFlags[i]) {
				return false;
			}
		}
		
		return true;
	}
	
	public boolean doToolsMatch(RecipeInput otherRecipeInput) {
		ItemStack otherTool = otherRecipeInput.getTool();
		
		// Two missing tools count as a match, while exactly one missing fails.
		if (this.tool == null && otherTool == null) {
			return true;
		}
		
		if (this.tool != null && otherTool != null) {
			// The receiver's tool picks the rule: if its func_77973_b().func_77645_m() is true,
			// field_77993_c and ItemStack.func_77970_a are checked; otherwise
			// ItemStack.func_77989_b is used.
			if (this.tool.func_77973_b().func_77645_m() ) {
				if (this.tool.field_77993_c != otherTool.field_77993_c || !ItemStack.func_77970_a(this.tool, otherTool)) {
					return false;
				}
			} else {
				if (!ItemStack.func_77989_b(this.tool, otherTool)) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}
	
	public boolean doShiftsMatch(RecipeInput otherRecipeInput) {
	    return this.isShiftHeld == otherRecipeInput.isShiftHeld();
	}
	
	public boolean doMouseClicksMatch(RecipeInput otherRecipeInput) {
	    // Identity comparison of enum constants, so two null clicks match.
	    return this.mouseClick == otherRecipeInput.getMouseClick();
	}
	
	// Main comparator
	public boolean matches(RecipeInput otherRecipeInput) {
		// Flag checks run before the tool and ingredient loops, and the first failing part ends
		// the check.
		if (this.doesShiftMatter && !doShiftsMatch(otherRecipeInput)) {
			return false;
		}
		
		if (this.doesMouseMatter && !doMouseClicksMatch(otherRecipeInput)) {
		    return false;
		}
		
		if (this.doesToolMatter && !doToolsMatch(otherRecipeInput)) {
			return false;
		}
		
		if (this.doIngredientsMatter && !doIngredientsMatch(otherRecipeInput)) {
			return false;
		}
		
		return true;
	}
	
}
